/*
 * Implements each RandomSource call by forwarding it to whatever java.util.Random the subclass's
 * getImpl returns at that moment.
 */
package random.source

abstract class RandomBase : RandomSource() {
    public override fun nextInt(): Int = getImpl().nextInt()

    public override fun nextInt(until: Int): Int = getImpl().nextInt(until)

    public override fun nextBoolean(): Boolean = getImpl().nextBoolean()

    abstract fun getImpl(): java.util.Random
}
