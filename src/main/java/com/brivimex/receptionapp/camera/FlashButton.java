/*
 * An image button that steps through three flash states on each click, on → automatic → off → on,
 * changing its icon and telling a FlashListener which state it entered. state starts at 1
 * (automatic) and is public, so an owner such as CameraActivity can set it directly along with the
 * matching icon.
 */
package com.brivimex.receptionapp.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.brivimex.receptionapp.R;

public class FlashButton extends androidx.appcompat.widget.AppCompatImageButton {

    public static final int ON = 0;
    public static final int AUTOMATIC = 1;
    public static final int OFF = 2;

    private FlashListener flashListener;

    interface FlashListener {
        void onAutomatic();
        void onOn();
        void onOff();
    }

    /**
     * Assigning state directly does not refresh the icon; the caller has to set the image too.
     */
    public int state = 1;

    public FlashButton(Context context){
        super(context);
        createDrawableState();
    }

    public FlashButton(Context context, AttributeSet set){
        super(context, set);
        createDrawableState();
    }

    public FlashButton(Context context, AttributeSet set, int style){
        super(context, set, style);
        createDrawableState();
    }

    /**
     * Any value outside 0–2 shows the automatic icon.
     */
    private void createDrawableState(){
        switch (state){
            case ON:
                setImageResource(R.drawable.ic_flash_on_white_36dp);
                break;
            case AUTOMATIC:
                setImageResource(R.drawable.ic_flash_auto_white_36dp);
                break;
            case OFF:
                setImageResource(R.drawable.ic_flash_off_white_36dp);
                break;
            default:
                setImageResource(R.drawable.ic_flash_auto_white_36dp);


        }
    }

    public void setFlashListener(FlashListener listener){
        flashListener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();

        // Wraps after 2. For example, 2 becomes 0 and triggers onOn, while 1 becomes 2 and
        // triggers onOff.
        if (state >= 2)
            state = 0;
        else
            state++;

        // The listener hears about the change before the icon updates. Without a listener, the
        // state and icon still change.
        performFlashClick();
        createDrawableState();

        // Returning true reports the click as handled whether or not a listener is set.
        return true;
    }

    private void performFlashClick(){
        if (flashListener == null)
            return;

        switch (state){
            case 0:
                flashListener.onOn();
                break;
            case 1:
                flashListener.onAutomatic();
                break;
            case 2:
                flashListener.onOff();
                break;
        }
    }
}
