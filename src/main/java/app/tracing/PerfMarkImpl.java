/*
 * A no-op base implementation holding the shared empty tag and span. The constructor accepts only
 * the exact EMPTY_TAG instance, compared by identity, and throws AssertionError for anything else.
 */
package app.tracing;

import common.TraceLink;

public class PerfMarkImpl {
  public static final SegmentIndex EMPTY_TAG = new SegmentIndex("", Long.MIN_VALUE);
  public static final TraceLink EMPTY_SPAN = new TraceLink(Long.MIN_VALUE);

  public PerfMarkImpl(SegmentIndex tag) {
    if (tag != EMPTY_TAG) {
      throw new AssertionError("nope");
    }
  }
}
