package com.ralbetec.jalnoren.verify.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the parent-check library's form (outside code): a plain dialog asking a sum; the right
 * answer calls the success listeners, a wrong one or a cancel the fail listeners.
 */
public interface IVerifyForm {
    interface Listener {
        void onResult(boolean value);
    }

    final class Builder {
        private static final Random RANDOM = new Random();
        private final List<Listener> success = new ArrayList<>();
        private final List<Listener> fail = new ArrayList<>();
        private int failures;

        /** Told vip = false on a right answer (the stand-in never waives the check). */
        public Builder addSuccessListener(Listener listener) {
            success.add(listener);
            return this;
        }

        /** Told whether this is the first failed check of the form. */
        public Builder addFailListener(Listener listener) {
            fail.add(listener);
            return this;
        }

        public void show(Activity activity) {
            int a = 3 + RANDOM.nextInt(7);
            int b = 3 + RANDOM.nextInt(7);
            EditText answer = new EditText(activity);
            answer.setInputType(InputType.TYPE_CLASS_NUMBER);
            new AlertDialog.Builder(activity)
                    .setTitle("Ask a parent")
                    .setMessage(a + " + " + b + " = ?")
                    .setView(answer)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        if (String.valueOf(a + b).equals(answer.getText().toString().trim())) {
                            for (Listener listener : success) listener.onResult(false);
                        } else {
                            failed();
                        }
                    })
                    .setOnCancelListener(d -> failed())
                    .show();
        }

        private void failed() {
            failures++;
            for (Listener listener : fail) listener.onResult(failures == 1);
        }
    }
}
