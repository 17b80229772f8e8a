/*
 * Carries an owner, an argument and an attempt number into one of two retry paths, chosen by the
 * constructor used and the method called.
 */
package app.adapters;

import com.adivery.sdk.p2_2;

import sync.SyncGuard;
import transport.EventContext;
import uploader.EventUploader;

public final class RetryTask implements p2_2, SyncGuard.GuardedSection {
    public final Object owner;
    public final Object argument;

    public final int attempt;

    public RetryTask(EventUploader owner, EventContext key, int attempt) {
        this.owner = owner;
        this.argument = key;
        this.attempt = attempt;
    }

    public RetryTask(com.adivery.sdk.h0_2 owner, String str, int attempt) {
        this.owner = owner;
        this.argument = str;
        this.attempt = attempt;
    }

    @Override
    public void a(Object obj) {
        com.adivery.sdk.h0_2.a((com.adivery.sdk.h0_2) this.owner, (String) this.argument, this.attempt, (com.adivery.sdk.h0_2.a_2) obj);
    }

    /**
     * Reschedules the same event context with the attempt raised by one, so attempt 2 is requeued
     * as 3. Always returns null.
     */
    @Override
    public Object runGuarded() {
        ((EventUploader) this.owner).workScheduler.schedule((EventContext) this.argument, this.attempt + 1);
        return null;
    }
}
