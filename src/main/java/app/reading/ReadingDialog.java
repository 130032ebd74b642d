/*
 * Shows a one-button dialog with a title, a description and an image, and reports its mode to a
 * listener when the button is pressed. The window gets a transparent background and its content
 * from a layout. Taps outside the dialog do not close it, and it is sized to most of the screen
 * width.
 */
package app.reading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.calvavex.lataamo.R;

public class ReadingDialog extends Dialog {

    private String buttonText;
    private String title;
    private String description;
    private int imageResId;

    private int mode;
    private DialogActionListener listener;


    private Button continueButton;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView imageView;

    /**
     * Sets the window to 90% of the screen width with a height that fits its content; on a
     * 1080-pixel-wide screen that is 972 pixels.
     */
    public void setDialogWidth() {
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.90);
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only stores the values; onCreate applies them to the views, so nothing is shown before the
     * dialog is created.
     */
    public ReadingDialog(Context context, int mode, String title, String description, String buttonText, int imageResId) {
        super(context);
        this.mode = mode;
        this.title = title;
        this.buttonText = buttonText;
        this.description = description;
        this.imageResId = imageResId;
    }

    /**
     * Same as the first constructor, but the button label is the continue text from resources.
     */
    public ReadingDialog(Context context, int mode, String title, String description, int imageResId) {
        super(context);
        this.mode = mode;
        this.title = title;
        this.buttonText = context.getString(R.string.dialog_fue_reading_continue);
        this.description = description;
        this.imageResId = imageResId;
    }

    public void setActionListener(DialogActionListener listener){
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_fue_reading);

        continueButton = findViewById(R.id.button);
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.titleLable);
        descriptionView = findViewById(R.id.descriptionLabel);

        // The dialog is dismissed before the listener runs, and setActionListener must have been
        // called before the button is pressed.
        continueButton.setOnClickListener(v-> {
                    this.dismiss();
                    listener.onAction(mode);
                }
        );

        if(mode == 4){
            continueButton.setText(R.string.fue_reader_button_finished);
        }
        titleView.setText(title);
        descriptionView.setText(description);
        continueButton.setText(buttonText);

        imageView.setImageResource(imageResId);

        setCanceledOnTouchOutside(false);

        setDialogWidth();
    }

    public interface DialogActionListener {
        void onAction(int mode);
    }
}
