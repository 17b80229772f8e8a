package app.continuations;

import com.parse.FileObjectStore;

import java.util.concurrent.Callable;

/**
 * Callable that delegates to FileObjectStore helpers.
 * 'kind' selects which helper this instance runs.
 */
public final class FileStoreCallable implements Callable {

    /** Discriminator selecting which lambda body this instance runs. */
    public final int kind;

    public final FileObjectStore store;

    public FileStoreCallable(FileObjectStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    /**
     * Unlike Callable.call, this override declares no checked exceptions, so both helpers may
     * throw only unchecked ones. Kind 0 runs a and anything else runs c.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return FileObjectStore.a(store);
            default:
                return FileObjectStore.c(store);
        }
    }
}
