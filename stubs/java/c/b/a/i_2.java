// A plain stand-in for the rating-dialog library, not the real one, under the short names the app
// calls it by. The builder i_2.a_2 carries the settings in its fields; the dialog shows a title, an
// icon, a RatingBar and a negative and a positive button. The positive button compares the rating
// with the threshold: at or above it the threshold-cleared listener runs (or the dialog closes),
// below it the feedback form (a text field with submit and cancel) takes the dialog's place. The
// session N shows the dialog on every N-th show(); the count is kept in SharedPreferences.
package c.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

public class i_2 extends AppCompatDialog {

    static final String PREFS = "rating_dialog";
    static final String KEY_SESSION_COUNT = "session_count";

    private final a_2 builder;
    private final SharedPreferences prefs;
    private float rating;

    public LinearLayout ratingView;
    public RatingBar ratingBar;
    public Button positiveButton;
    public Button negativeButton;
    public LinearLayout formView;
    public EditText feedbackText;
    public Button submitButton;
    public Button cancelButton;

    /** Reports each rating the user picks, and whether it reaches the threshold. */
    public interface RatingChangedListener {
        void onRatingChanged(float rating, boolean thresholdCleared);
    }

    /** Runs when the positive button is pressed with a rating at or above the threshold. */
    public interface ThresholdClearedListener {
        void onThresholdCleared(i_2 dialog, float rating, boolean thresholdCleared);
    }

    /** Receives the text sent from the feedback form. */
    public interface FormSubmitListener {
        void onFormSubmitted(String feedback);
    }

    public i_2(Context context, a_2 builder) {
        super(context);
        this.builder = builder;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        ratingView = column(context, pad);
        if (builder.v != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(builder.v);
            ratingView.addView(icon);
        }
        ratingView.addView(text(context, builder.b, builder.l));
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (builder.m != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, builder.m)));
        }
        ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> {
            rating = value;
            if (builder.u != null) builder.u.onRatingChanged(value, value >= builder.x);
        });
        ratingView.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        negativeButton = button(context, builder.d, builder.k);
        negativeButton.setOnClickListener(v -> dismiss());
        positiveButton = button(context, builder.c_4, builder.j);
        positiveButton.setOnClickListener(v -> onPositive());
        ratingView.addView(row(context, negativeButton, positiveButton));

        formView = column(context, pad);
        formView.addView(text(context, builder.f, builder.l));
        feedbackText = new EditText(context);
        feedbackText.setHint(builder.i);
        formView.addView(feedbackText);
        cancelButton = button(context, builder.h, builder.k);
        cancelButton.setOnClickListener(v -> dismiss());
        submitButton = button(context, builder.g, builder.j);
        submitButton.setOnClickListener(v -> onSubmit());
        formView.addView(row(context, cancelButton, submitButton));
        formView.setVisibility(View.GONE);

        LinearLayout root = column(context, 0);
        root.addView(ratingView);
        root.addView(formView);
        setContentView(root);
    }

    private void onPositive() {
        if (rating <= 0f) return;
        if (rating >= builder.x) {
            if (builder.r != null) builder.r.onThresholdCleared(this, rating, true);
            else dismiss();
        } else {
            ratingView.setVisibility(View.GONE);
            formView.setVisibility(View.VISIBLE);
        }
    }

    private void onSubmit() {
        String feedback = feedbackText.getText().toString().trim();
        if (feedback.isEmpty()) return;
        if (builder.t != null) builder.t.onFormSubmitted(feedback);
        dismiss();
    }

    /** Shows the dialog on every w-th call. */
    @Override
    public void show() {
        if (builder.w > 1) {
            int count = prefs.getInt(KEY_SESSION_COUNT, 0) + 1;
            if (count < builder.w) {
                prefs.edit().putInt(KEY_SESSION_COUNT, count).apply();
                return;
            }
            prefs.edit().putInt(KEY_SESSION_COUNT, 0).apply();
        }
        super.show();
    }

    private static LinearLayout column(Context context, int pad) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        return layout;
    }

    private static LinearLayout row(Context context, View... children) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (View child : children) layout.addView(child);
        return layout;
    }

    private static TextView text(Context context, String value, int colorRes) {
        TextView view = new TextView(context);
        view.setText(value);
        if (colorRes != 0) view.setTextColor(ContextCompat.getColor(context, colorRes));
        return view;
    }

    private static Button button(Context context, String label, int colorRes) {
        Button view = new Button(context);
        view.setText(label);
        if (colorRes != 0) view.setTextColor(ContextCompat.getColor(context, colorRes));
        return view;
    }

    /** The settings, in the fields the app fills. */
    public static class a_2 {
        public final Context a;
        /** Title, positive and negative button texts. */
        public String b, c_4, d;
        /** Feedback form: title, submit text, cancel text, hint. */
        public String f, g, h, i;
        /** Colour resources: positive text, negative text, title, rating bar. */
        public int j, k, l, m;
        public ThresholdClearedListener r;
        public FormSubmitListener t;
        public RatingChangedListener u;
        public Drawable v;
        /** Session: show on every w-th call. */
        public int w = 1;
        /** Threshold: ratings at or above it clear it. */
        public float x = 4f;

        public a_2(Context context) {
            a = context;
        }
    }
}
