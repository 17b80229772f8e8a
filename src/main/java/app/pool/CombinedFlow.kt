/*
 * Collecting this Flow passes the downstream collector, both source flows, the three-argument
 * combiner and null into a new CombinedFlowBlock.
 */
package app.pool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow(val source1: Flow<Any?>, val source2: Flow<Any?>, val combiner: (Any?, Any?, Any?) -> Any?): Flow<Any?> {
    override suspend fun collect(downstream: FlowCollector<Any?>) {
        yj.a_2.a(CombinedFlowBlock(downstream, source1, source2, combiner, null))
    }
}
