/*
 * Supplies randomness by creating a new JvmRandomSource on each call.
 */
package platform

import random.source.RandomSource
import random.JvmRandomSource
import base.BasePlatform

open class PlatformProvider : BasePlatform()
{
    override fun createRandomSource(): RandomSource
    {
        return JvmRandomSource()
    }
}
