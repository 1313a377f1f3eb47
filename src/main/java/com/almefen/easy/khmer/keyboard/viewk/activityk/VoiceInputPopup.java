/*
 * Shows a themed voice-input panel as a popup window over the keyboard area and relays its button
 * taps to callbacks the host registers. The constructor inflates one of twenty layouts chosen by a
 * theme number, looks up the recognition view, start button, language and message labels, and
 * wires every button to forward to its listener at tap time. A global-layout listener on the
 * anchor measures the soft keyboard height, resizes the popup to it, reports shown and hidden
 * changes, and performs a show that was deferred through pendingShow. The message colour and the
 * start/listening visibility follow the static KeyboardTheme.style, which can differ from the
 * constructor's theme. The back button repeats while held through the nested RepeatTouchListener.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.KeyboardTheme;

public class VoiceInputPopup extends PopupWindow
{

    View anchorView;
    Context context;
    /**
     * Stays 0 until a layout pass measures a keyboard taller than 100 px; after that it holds the
     * last such height.
     */
    public int keyboardHeight=0;
    public Boolean keyboardVisible=false;
    /**
     * Set by the host when it wants the popup shown once the keyboard appears; the layout listener
     * shows it and clears the flag.
     */
    public Boolean pendingShow=false;
    CommaListener commaListener;
    DotListener dotListener;
    StatusListener statusListener;
    SpaceListener spaceListener;
    public RecognitionProgressView recognitionView;
    ImageView startButton;
    StartListener startListener;
    BackListener backListener;
    TextView messageView;
    TextView languageView;
    int theme;
    /**
     * Static, so it is shared by every instance; the two language buttons set it to true before
     * closing the popup.
     */
    public static  boolean voiceActive=true;

    /**
     * The popup starts with the keyboard_height dimension as its width and MATCH_PARENT as its
     * height; registerLayoutListener later replaces both with MATCH_PARENT width and the measured
     * height.
     */
    public VoiceInputPopup(View anchor, Context context,int theme,String languageName) {
        super(context);

        this.context = context;
        this.anchorView = anchor;
        this.theme=theme;

        // set content
        View view = createContentView();
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        int w = (int) context.getResources().getDimension(R.dimen.keyboard_height);
        setSize(w,ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Each layout must contain the ids looked up below (recognition_view, start,
     * textview_language, message, back, dot, comma, space, engg, eng), because a missing id makes
     * findViewById return null and the listener calls below throw NullPointerException.
     */
    private View createContentView() {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;
        // Theme numbers 0 to 19 each pick their own layout; any other value, including a negative
        // one, falls back to the theme 0 layout.
        switch(theme)
        {
            case 0: view=inflater.inflate(R.layout.custome_voice,null,false);break;
            case 1: view=inflater.inflate(R.layout.custom_voice_neon,null,false);break;
            case 2: view=inflater.inflate(R.layout.custome_voice11,null,false);break;
            case 3: view=inflater.inflate(R.layout.custom_voice_18,null,false);break;
            case 4: view=inflater.inflate(R.layout.custome_voice16,null,false);break;
            case 5: view=inflater.inflate(R.layout.custome_voice10,null,false);break;
            case 6: view=inflater.inflate(R.layout.custom_voice_19,null,false);break;
            case 7: view=inflater.inflate(R.layout.custome_voice1,null,false);break;
            case 8: view=inflater.inflate(R.layout.custome_voice2,null,false);break;
            case 9: view=inflater.inflate(R.layout.custome_voice3,null,false);break;
            case 10: view=inflater.inflate(R.layout.custome_voice4,null,false);break;
            case 11: view=inflater.inflate(R.layout.custome_voice5,null,false);break;
            case 12: view=inflater.inflate(R.layout.custome_voice6,null,false);break;
            case 13: view=inflater.inflate(R.layout.custome_voice7,null,false);break;
            case 14: view=inflater.inflate(R.layout.custome_voice8,null,false);break;
            case 15: view=inflater.inflate(R.layout.custome_voice9,null,false);break;
            case 16: view=inflater.inflate(R.layout.custome_voice12,null,false);break;
            case 17: view=inflater.inflate(R.layout.custome_voice13,null,false);break;
            case 18: view=inflater.inflate(R.layout.custome_voice14,null,false);break;
            case 19: view=inflater.inflate(R.layout.custome_voice17,null,false);break;
            default: view=inflater.inflate(R.layout.custome_voice,null,false);break;
        }

        recognitionView = (RecognitionProgressView) view.findViewById(R.id.recognition_view);
        startButton=(ImageView) view.findViewById(R.id.start);
        languageView =(TextView) view.findViewById(R.id.textview_language);
        messageView =(TextView) view.findViewById(R.id.message);

        // With a 1000 ms initial delay and a 50 ms interval, holding back fires once on touch
        // down, again after one second, then about twenty times a second until release.
        view.findViewById(R.id.back).setOnTouchListener(new RepeatTouchListener(1000, 50, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after construction
                // still takes effect, and a null listener makes the tap do nothing.
                if(backListener!=null)backListener.onClick(v);
            }
        }));
        view.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(startListener!=null)startListener.onClick(v);
            }
        });
        view.findViewById(R.id.dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dotListener!=null)dotListener.onClick(v);
            }
        });
        view.findViewById(R.id.comma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commaListener!=null)commaListener.onClick(v);
            }
        });

        view.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(spaceListener!=null)spaceListener.onClick(v);
            }
        });

        view.findViewById(R.id.engg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before stopping the recognition animation; stopAndDismiss does the
                // same steps without touching the flag.
                voiceActive=true;

                dismiss();
                recognitionView.stop();
                recognitionView.stop();
            }
        });


        // Takes the same action as the engg button.
        view.findViewById(R.id.eng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceActive=true;
                dismiss();
                recognitionView.stop();
                recognitionView.stop();
            }
        });

        return view;
    }



    /**
     * Below API 17 the height comes from the anchor's root view, which must already be laid out to
     * return a non-zero value; from API 17 it comes from the default display's metrics.
     */
    public int getScreenHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return anchorView.getRootView().getHeight();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The reverse of applyThemeState: the recognition animation replaces the start button.
     */
    public void showListening() {
        recognitionView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
    }


    public interface CommaListener{
        void onClick(View v);
    }
    public void setCommaListener(CommaListener listener){
        this.commaListener =listener;
    }
    public interface DotListener{
        void onClick(View v);
    }
    public void setDotListener(DotListener listener){
        this.dotListener =listener;
    }
    public interface ShowListener{
    }
    public void setShowListener(ShowListener listener){
         }
    /**
     * onHeightChanged fires only when the keyboard goes from hidden to visible, while
     * onKeyboardHidden fires on every layout pass that finds no keyboard.
     */
    public interface StatusListener{
        void onHeightChanged(int height);
        void onKeyboardHidden();
    }
    public void setStatusListener(StatusListener listener){
        this.statusListener =listener;
    }
    public interface SpaceListener{
        void onClick(View v);
    }
    public void setSpaceListener(SpaceListener listener){
        this.spaceListener =listener;
    }
    public interface StartListener{
        void onClick(View v);
    }
    public void setStartListener(StartListener listener){
        this.startListener =listener;
    }
    public interface BackListener{
        void onClick(View v);
    }
    public void setBackListener(BackListener listener){
        this.backListener =listener;
    }
    /**
     * Both values may be pixel sizes or LayoutParams constants such as MATCH_PARENT.
     */
    public void setSize(int width,int height){
        setWidth(width);
        setHeight(height);
    }
    // Tracks the soft keyboard height from the visible display frame of the anchor.
    public void registerLayoutListener() {
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                anchorView.getWindowVisibleDisplayFrame(r);
                // The keyboard height is the screen height minus the visible frame height. For
                // example, with a 1920 px screen and a visible frame from 72 to 1100, h is 1920 -
                // 1028 = 892.
                int h = getScreenHeight() - (r.bottom - r.top);

                // getIdentifier returns 0 when the platform has no such dimension, so the status
                // bar is then not subtracted.
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    // Continuing the example, a 72 px status bar leaves h = 820. With the keyboard
                    // closed the frame runs from 72 to 1920, so h = 72 - 72 = 0.
                    h -= context.getResources().getDimensionPixelSize(resourceId);
                }

                // The 100 px threshold separates a real keyboard from small differences such as
                // the status bar alone, which the 0 case above shows.
                if (h > 100) {

                    keyboardHeight=h;
                    // Resizes on every visible pass, so the popup follows the keyboard when its
                    // height changes, even though the listener is told only on the first change.
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT,h);
                    if(!keyboardVisible){
                        if(statusListener!=null)statusListener.onHeightChanged(keyboardHeight);
                    }
                    keyboardVisible=true;
                    // Shows only after the size has been set from the keyboard height, so a
                    // deferred show opens at the right height.
                    if(pendingShow){
                        showAtAnchor();
                        pendingShow=false;
                    }
                } else {

                    keyboardVisible=false;
                    // Sets the flag to false so the next visible pass reports onHeightChanged
                    // again.
                    if(statusListener!=null)statusListener.onKeyboardHidden();
                }

            }
        });
    }

    public void setLanguageText(String text){
        languageView.setText(text);
    }

    /**
     * With retry set, the current text colour is kept and only the text changes. The colour
     * follows KeyboardTheme.style, not the theme passed to the constructor. Ids 7, 10, 15 and
     * above 16 all end up with Black.
     */
    public void setMessage(boolean retry, String text){
        if(!retry){
            // The colour follows the global KeyboardTheme.style rather than the theme field that
            // chose the layout.
            int theme_id= KeyboardTheme.style;
            if(theme_id==0)
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_1_text_color));
            else if(theme_id==1)
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_neon_text_color));
            else if(theme_id==2)
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_11_text_colour));
            else if(theme_id==3)
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_18_text_color));
            else if (theme_id==4)
                messageView.setTextColor(context.getResources().getColor(R.color.golden));
            else if(theme_id==5)
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_10_text_color));
            else if(theme_id==6)
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_19_text_colour));
            else if(theme_id==8||theme_id==9)
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            else if(theme_id==10)
                messageView.setTextColor(context.getResources().getColor(R.color.Black));
            else if(theme_id==11||theme_id==12||theme_id==13||theme_id==14)
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            else if(theme_id==15)
                messageView.setTextColor(context.getResources().getColor(R.color.Black));
            else if(theme_id==16)
                messageView.setTextColor(context.getResources().getColor(R.color.black));
            else
                messageView.setTextColor(context.getResources().getColor(R.color.Black));
        }
        // Runs in both cases, so a retry call changes only the text.
        messageView.setText(text);
    }
    public void showAtAnchor() {
        // Places the popup at the bottom of the anchor's window with no offset.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
    // Fires the click on touch down and repeats it while the view is held.
    public static class RepeatTouchListener implements View.OnTouchListener {
        /**
         * Delay in milliseconds between repeats once the initial delay has passed.
         */
        public final int interval;
        public final View.OnClickListener clickAction;
        /**
         * Created when the listener is constructed, so it runs callbacks on that thread's Looper,
         * which here is the thread that builds the popup.
         */
        public Handler handler = new Handler();
        /**
         * Holds the pressed view during a press and is null otherwise; it also serves as the token
         * for every posted callback, so a release can cancel them all at once.
         */
        public View touchedView;
        private int initialDelay;
        private Runnable repeatRunnable = new Runnable() {
            @Override
            public void run() {
                // A null touchedView means the press has ended, so the chain stops without
                // reposting.
                if (touchedView != null) {
                    handler.removeCallbacksAndMessages(touchedView);
                    // Reposts before firing the click, so the next repeat is already scheduled
                    // while the click runs, and removing the token's callbacks first keeps only
                    // one repeat pending.
                    handler.postAtTime(this, touchedView, SystemClock.uptimeMillis() + interval);
                    clickAction.onClick(touchedView);
                }
            }
        };

        /**
         * Zero is accepted for both values; zero delays make the repeats run back to back on the
         * handler.
         */
        public RepeatTouchListener(int initialDelay, int interval, View.OnClickListener clickAction) {
            if (clickAction == null)
                throw new IllegalArgumentException("null runnable");
            if (initialDelay < 0 || interval < 0)
                throw new IllegalArgumentException("negative interval");

            this.initialDelay = initialDelay;
            this.interval = interval;
            this.clickAction = clickAction;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchedView = v;
                // Cancels any repeat left from an earlier press before scheduling the first repeat
                // of this one.
                handler.removeCallbacks(repeatRunnable);
                handler.postAtTime(repeatRunnable, touchedView, SystemClock.uptimeMillis() + initialDelay);
                clickAction.onClick(v);
                return true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                // If no touch down was seen, touchedView is null, and Handler then removes every
                // pending callback and message it holds.
                handler.removeCallbacksAndMessages(touchedView);
                touchedView = null;
                return true;
            }
            // Other actions, such as ACTION_MOVE, are not consumed; the view still receives them
            // because ACTION_DOWN was consumed.
            return false;
        }
    }

    /**
     * In both branches the start button is shown and the recognition view is hidden; only the
     * message colour differs. With useThemeColour set, the colour is the theme's text colour, as the
     * keyboard's candidates use it, and a theme id above 19 leaves both visibility and colour
     * unchanged.
     */
    public void applyThemeState(boolean useThemeColour) {
        // The branches are exact matches, so placing theme 3 last does not change the result.
        if (useThemeColour) {
            int theme_id = KeyboardTheme.style;
            if (theme_id == 0) {
                recognitionView.setVisibility(View.GONE);
                 startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_1_text_color));
            } else if (theme_id == 1) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_neon_text_color));
            } else if (theme_id == 2) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_11_text_colour));
            } else if (theme_id == 4) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.golden));
            } else if (theme_id == 5) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_10_text_color));
            } else if (theme_id == 6) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_19_text_colour));
            } else if (theme_id == 7) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.Black));
            } else if (theme_id == 8) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (theme_id == 9) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (theme_id == 10) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.black));
            } else if (theme_id == 11) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (theme_id == 12) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (theme_id == 13) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (theme_id == 14) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (theme_id == 15) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                // This method gives theme 15 white and theme 7 Black, while setMessage gives theme
                // 15 Black and theme 7 falls through to Black there.
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (theme_id == 16) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                // Ids 10, 16 and 17 to 19 use the lowercase black colour resource, which is a
                // separate resource from Black.
                messageView.setTextColor(context.getResources().getColor(R.color.black));
            } else if (theme_id == 17 || theme_id == 18 || theme_id == 19) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.black));
            } else if (theme_id == 3) {
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.keyboard_18_text_color));
            }

            }
            else {
                // Unlike the theme colour branch, this path applies white whatever the theme id is.
                recognitionView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                messageView.setTextColor(context.getResources().getColor(R.color.white));
            }

    }

    /**
     * Dismisses the window before stopping the recognition animation, with the same steps as the
     * language buttons but leaving voiceActive unchanged.
     */
    public void stopAndDismiss() {
    dismiss();
        recognitionView.stop();
        recognitionView.stop();
    }
}
