/*
 * The class initializer looks up an implementation class by name and, if found, builds it with the
 * shared EMPTY_TAG. Otherwise it falls back to the base PerfMarkImpl, so impl is non-null once
 * initialization ends. Any failure is logged instead of thrown, and getNoopTracer then returns the
 * shared empty span.
 */
package app.tracing;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import common.TraceLink;

public final class PerfMark {
  public static PerfMarkImpl impl;

  static {
    PerfMarkImpl impl = null;
    Class<?> implClass = null;
    Throwable error = null;
    Level level = Level.WARNING;

    try {
      implClass = Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
    } catch (ClassNotFoundException ignore) {
      // An absent class is expected, so it is logged only at FINE; every other failure stays at
      // WARNING.
      level = Level.FINE;
      error = ignore;
    } catch (Throwable t) {
      error = t;
    }

    if (implClass != null) {
      try {
        // asSubclass throws if the class is not a PerfMarkImpl, and getConstructor needs a
        // SegmentIndex parameter. Either failure is caught and leads to the fallback.
        impl = implClass
            .asSubclass(PerfMarkImpl.class)
            .getConstructor(SegmentIndex.class)
            .newInstance(PerfMarkImpl.EMPTY_TAG);
      } catch (Throwable t) {
        error = t;
      }
    }

    if (impl != null) {
      PerfMark.impl = impl;
    } else {
      PerfMark.impl = new PerfMarkImpl(PerfMarkImpl.EMPTY_TAG);
    }

    // Logging happens after impl is assigned, so a logging problem cannot leave impl unset.
    if (error != null) {
      Logger.getLogger(PerfMark.class.getName())
          .log(level, "Error during PerfMark.<clinit>", error);
    }
  }


  public static TraceLink getNoopTracer() {
    Objects.requireNonNull(impl);
    return PerfMarkImpl.EMPTY_SPAN;
  }
}
