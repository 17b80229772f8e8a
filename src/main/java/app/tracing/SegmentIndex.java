/*
 * A DashSegmentIndex that reads segment times, durations, offsets and sizes from a ChunkIndex's
 * parallel arrays. Times are shifted by timeOffsetUs. Since source is an Object, the index methods
 * that use it work only with the ChunkIndex constructor; with a string or IndexHandle source their
 * casts throw ClassCastException.
 */
package app.tracing;

import java.util.Objects;

import common.ChunkIndex;
import dash.DashSegmentIndex;
import index.IndexHandle;
import manifest.RangedUri;
import util.ArrayUtil;

// Segment index backed by a chunk index; also serves as the tracing tag.
public final class SegmentIndex implements DashSegmentIndex {

  public final Object source;
  /**
   * This stays 0 when the IndexHandle constructor is used.
   */
  public long timeOffsetUs;

  public SegmentIndex(String str, long l) {
    source = str;
    timeOffsetUs = l;
  }

  public SegmentIndex(IndexHandle b2) {
    Objects.requireNonNull(b2, "null reference");
    this.source = b2;
  }

  public SegmentIndex(ChunkIndex d2, long l) {
	  source = d2;
	  timeOffsetUs = l;
  }

  @Override
  public long getTimeUs(long j) {
    // Segment numbers are cast to int to index the arrays. With timesUs[2] = 4000000 and an offset
    // of 1000000, segment 2 starts at 3000000.
    return (((ChunkIndex) source).timesUs)[(int) j] - timeOffsetUs;
  }

  @Override
  public long getDurationUs(long j, long j2) {
    return (((ChunkIndex) source).durationsUs)[(int) j];
  }

  @Override
  public long getOffsetUs() {
    return 0;
  }

  @Override
  public RangedUri getSegment(long j) {
    ChunkIndex d2 = (ChunkIndex) source;
    // Each segment is a byte range given by the chunk's offset and size, with a null reference
    // passed as the first argument.
    return new RangedUri(null, d2.offsets[(int) j], d2.sizes[(int) j]);
  }

  @Override
  public long getSegmentNum(long j, long j2) {
    ChunkIndex d2 = (ChunkIndex) source;
    // The offset is added back before searching the unshifted timesUs. For example, a query of
    // 2500000 with an offset of 1000000 searches for 3500000.
    return ArrayUtil.binarySearchFloor(
        d2.timesUs, j + timeOffsetUs, true, true);
  }

  @Override
  public long getSegmentStartUs(long j, long j2) {
    return 0;
  }

  @Override
  public long getSegmentEndUs(long j, long j2) {
    return -9223372036854775807L;
  }

  @Override
  public long getFirstSegmentNum(long j) {
    return 0;
  }

  @Override
  public long getSegmentCount(long j, long j2) {
    // The count is the number of chunks, whatever arguments are passed.
    return (long) (((ChunkIndex) source).length);
  }

  @Override
  public boolean isExplicit() {
    return true;
  }
}
