/*
 * Wraps TextWatcher callbacks in an RxJava Observable. Each subscription runs the create block
 * again, so two subscribers add two separate watchers to the same field.
 */
package app.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;

/**
 * A text field's text as a stream: its current text when subscribed, then the text after each
 * change, until the subscription is disposed (which takes the watcher off the field).
 */
public final class TextViewChanges {
    private TextViewChanges() {
    }

    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // s is the whole new text, not just the changed range; the isDisposed check
                    // drops edits that arrive after disposal.
                    if (!emitter.isDisposed()) emitter.onNext(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // Registered before the watcher is added, so disposing always detaches the same
            // watcher instance created just above.
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
            view.addTextChangedListener(watcher);
            // Emits the current text first, so a subscriber gets a value without waiting for an
            // edit; an empty field still emits.
            emitter.onNext(view.getText());
        });
    }
}
