/*
 * Adapts a Bolts Continuation by forwarding to one of two static Task helpers, chosen by classId.
 * Value 0 uses the continueWith helper and any other value uses the continueWithTask helper. Each
 * receives the completion source, the wrapped continuation, the executor, null and the antecedent
 * task.
 */
package app.tasks;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class TaskContinuation implements Continuation {
	public final int classId;
	public final TaskCompletionSource taskCompletionSource;
	public final Continuation continuation;
	public final Executor executor;

	public TaskContinuation(TaskCompletionSource taskCompletionSource, Continuation continuation, Executor executor, int n) {
		this.classId = n;
		this.taskCompletionSource = taskCompletionSource;
		this.continuation = continuation;
		this.executor = executor;
	}

	@Override
	public final Object then(Task task) {
		switch (this.classId) {
			case 0: {
				// Whatever the helper returns is passed back unchanged as this continuation's
				// result.
				return Task._lambda$continueWith$12(this.taskCompletionSource, this.continuation, this.executor, null, task);
			}
			default: {
				return Task._lambda$continueWithTask$13(this.taskCompletionSource, this.continuation, this.executor, null, task);
			}
		}
	}
}
