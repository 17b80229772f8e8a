/*
 * A continuation for two ParseFile steps, each needing the file, a file name, a progress callback
 * and an earlier task. The constructor's parameter order selects the step, and then hands the
 * values on in that same order with the finished task last, so previousTask and the task then
 * receives stay distinct.
 */
package app.continuations;

import com.parse.ParseFile;
import com.parse.ProgressCallback;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ParseFileContinuation implements Continuation {
    public final int kind;
    public final ParseFile file;
    public final ProgressCallback progress;
    public final String fileName;
    public final Task previousTask;

    public ParseFileContinuation(ParseFile file, String fileName, ProgressCallback progress, Task previousTask) {
        kind = 0;
        this.file = file;
        this.fileName = fileName;
        this.progress = progress;
        this.previousTask = previousTask;
    }

    /**
     * Putting the task before the name and callback selects kind 1.
     */
    public ParseFileContinuation(ParseFile file, Task previousTask, String fileName, ProgressCallback progress) {
        kind = 1;
        this.file = file;
        this.previousTask = previousTask;
        this.fileName = fileName;
        this.progress = progress;
    }

    @Override
    public Object then(Task task) {
        switch(kind) {
            case 0:
                return ParseFile.a(file, fileName, progress, previousTask, task);
            default:
                return ParseFile.c(file, previousTask, fileName, progress, task);
        }
    }
}
