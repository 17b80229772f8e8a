/*
 * A Runnable that carries a completion source, a continuation and a task into one of two static
 * Task helpers, chosen by classId. Value 0 calls the completeImmediately helper and any other
 * value calls completeAfterTask, with null as the first argument.
 */
package app.tasks;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class TaskRunnable implements Runnable {
	public final int classId;
	public final TaskCompletionSource taskCompletionSource;
	public final Continuation continuation;
	public final Task forTask;

	public TaskRunnable(TaskCompletionSource taskCompletionSource, Continuation continuation, Task task, int n) {
		this.classId = n;
		this.taskCompletionSource = taskCompletionSource;
		this.continuation = continuation;
		this.forTask = task;
	}

	@Override
	public final void run() {
		switch (this.classId) {
			case 0: {
				Task._lambda$completeImmediately$7(null, this.taskCompletionSource, this.continuation, this.forTask);
				return;
			}
			default: {
				Task._lambda$completeAfterTask$9(null, this.taskCompletionSource, this.continuation, this.forTask);
				return;
			}
		}
	}
}
