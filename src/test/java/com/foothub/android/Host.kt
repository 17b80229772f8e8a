package com.foothub.android

import org.robolectric.Shadows.shadowOf
import org.robolectric.manifest.AndroidManifest
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.nio.file.Paths
import java.util.Properties

/** What the device does for the app before it runs (the tests and the launcher create the app lazily, after this). */
object Host {
    /** Grants the manifest's permissions, as an install does, so that the app finds them from its start. */
    @JvmStatic
    fun install() {
        val config = Properties().apply { Host::class.java.getResourceAsStream("/com/android/tools/test_config.properties")!!.use { load(it) } }
        val permissions = AndroidManifest(Paths.get(config.getProperty("android_merged_manifest")), null, null).usedPermissions
        ReflectionHelpers.callInstanceMethod<Any>(shadowOf(ShadowInstrumentation.getInstrumentation()), "grantPermissions",
            ClassParameter.from(Array<String>::class.java, permissions.toTypedArray()))
    }
}
