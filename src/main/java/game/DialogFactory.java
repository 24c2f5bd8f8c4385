/*
 * Declares a factory that builds a dialog from an activity, a message and confirm and cancel
 * callbacks, returning a Runnable.
 */
package game;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 对话框工厂接口。 */
public interface DialogFactory {

    Runnable createDialog(AppCompatActivity activity, CharSequence message, Function0<Unit> onConfirm, Function0<Unit> onCancel);
}
