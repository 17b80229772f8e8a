/*
 * Pairs a billing response code with a readable message built from IabHelper.getResponseDesc; only
 * code 0 counts as success.
 */
package billing;

/** The outcome of a billing operation: a response code and a message. */
public class IabResult {
    public final int response;
    public final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // A null or blank message becomes the code's description alone; any other message gets
        // that description appended in parentheses.
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(response);
        } else {
            this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }

    public boolean isSuccess() {
        return response == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
