// Stand-in for Toasty (com.github.GrenderG:Toasty; the real library isn't served here): error toasts as plain Android toasts.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, int message) {
        return error(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        // A plain toast, without Toasty's red error style and icon.
        return Toast.makeText(context, message, duration);
    }
}
