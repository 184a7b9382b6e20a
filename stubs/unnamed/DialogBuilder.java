// Stand-in for the outside library class unnamed.DialogBuilder, which no registry serves: a
// fluent builder over the platform's AlertDialog.
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogBuilder {

    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder title(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public DialogBuilder message(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public DialogBuilder positiveText(int textRes) {
        builder.setPositiveButton(textRes, null);
        return this;
    }

    public Dialog show() {
        return builder.show();
    }
}
