/*
 * Shows a line of text as a read-only label and swaps it for an in-place editor when the edit icon
 * or the label is tapped. openKeybord hides the label, its background and the icon, shows the
 * EditText with the caret at the end, and raises the soft keyboard. descriptionUpdate reverses
 * this and copies the edited text into the label and into the bound row. Editing ends on focus
 * loss, on the Done action, or through hideKeyBoard. While the openKeybord flag is set by
 * setOpenKeybord(true), a global layout listener keeps re-opening the editor, and key presses,
 * editor actions and focus loss clear that flag and detach the listener; a text watcher cuts off
 * input wider than the editor minus 40dp.
 */
package com.xiaomi.mitv.phone.tvexhibition.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.common.utils.DisplayUtils;
import com.lxj.xpopup.util.KeyboardUtils;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

public class TemplateEditView extends FrameLayout implements TextView.OnEditorActionListener, View.OnClickListener {

    private ImageView icon;
    private TextView descriptionTv;
    private EditText descriptionEv;
    private ImageView descriptionTvBg;
    private RelativeLayout rootRl;

    /**
     * Stays CENTER in the shown code, so setViewWidth always adds horizontal centering to both
     * text views.
     */
    private int systemGravity = Gravity.CENTER;
    /**
     * Receives the committed text in descriptionUpdate, so it must be set through setData before
     * any edit finishes, or that call fails on a null row.
     */
    private CardTemplateBean.Row row;
    private Context context;
    /**
     * True only while globalLayoutListener is attached and should keep re-opening the editor;
     * every path that detaches the listener clears it first.
     */
    private boolean openKeybord;
    /**
     * The EditText's own paint object, so the watcher measures with whatever size, typeface and
     * spacing were applied to the editor later.
     */
    Paint paint;

    public TemplateEditView(@NonNull Context context) {
        this(context, null);
    }

    public TemplateEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        this.context = context;
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this view and the lookups search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_template_edit, this);
        rootRl = view.findViewById(R.id.root_rl);
        icon = view.findViewById(R.id.icon);
        descriptionTv = view.findViewById(R.id.description_tv);
        descriptionEv = view.findViewById(R.id.description_ev);
        descriptionTvBg = view.findViewById(R.id.description_tv_bg);
        descriptionEv.setOnEditorActionListener(this);
        icon.setOnClickListener(this);
        descriptionTv.setOnClickListener(this);

        paint = descriptionEv.getPaint();

        // Label and editor get identical text, color and size so that switching between them does
        // not change what the user sees; the label starts visible and the editor hidden. The color
        // defaults to opaque white, and the size defaults to 18 and is applied in sp by
        // setTextSize(float).
        if (null != attrs){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TemplateEditView);
            String text = array.getString(R.styleable.TemplateEditView_text);
            int color = array.getColor(R.styleable.TemplateEditView_text_color,0xffffffff);
            array.getResourceId(R.styleable.TemplateEditView_text_align, -1);
            int size = array.getInt(R.styleable.TemplateEditView_text_size, 18);
            descriptionTv.setText(text);
            descriptionEv.setText(text);
            descriptionTv.setTextColor(color);
            descriptionEv.setTextColor(color);
            descriptionTv.setTextSize(size);
            descriptionEv.setTextSize(size);
            descriptionTv.setVisibility(VISIBLE);
            descriptionEv.setVisibility(INVISIBLE);
            array.recycle();
        }

        // Losing focus counts as finishing the edit: the text is committed, the keyboard is
        // closed, and the re-open listener is removed so a later layout pass cannot bring the
        // editor back.
        descriptionEv.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    descriptionUpdate();
                    KeyboardUtils.hideSoftInput(descriptionEv);
                    //取消键盘高度监听
                    if(openKeybord){
                        openKeybord = false;
                        descriptionEv.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    }

                }
            }
        });

        // Any key event stops the automatic re-opening; returning false lets the EditText still
        // handle the key normally.
        descriptionEv.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //取消键盘高度监听
                if(openKeybord){
                    openKeybord = false;
                    descriptionEv.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                }

                return false;
            }
        });
        descriptionEv.addTextChangedListener(new ExTextChanger());

    }
  /**
   * Selecting at the text length places the caret after the last character, for example at 5 for
   * "Hello". Focus is requested before showing the keyboard so that the keyboard attaches to this
   * editor.
   */
  public   void openKeybord(){

        descriptionTv.setVisibility(View.INVISIBLE);
        descriptionTvBg.setVisibility(View.INVISIBLE);
        descriptionEv.setVisibility(View.VISIBLE);
        icon.setVisibility(View.INVISIBLE);
        descriptionEv.setSelection(descriptionEv.getText().toString().length());
        descriptionEv.requestFocus();
        KeyboardUtils.showSoftInput(descriptionEv);
    }

    @Override
    public void onClick(View v) {
        // Both the pencil icon and the label itself enter edit mode.
        if(v.getId() == R.id.icon || v.getId()==R.id.description_tv){
            openKeybord();
        }
    }

    public void setData(CardTemplateBean.Row row){
        this.row = row;
    }



    /**
     * true attaches the layout listener, which re-opens the editor after every layout pass; false
     * detaches it and also closes the keyboard.
     */
    public void setOpenKeybord(boolean isOpen){
        if(isOpen){

            openKeybord = isOpen;
            descriptionEv.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }else{
            openKeybord = isOpen;
            descriptionEv.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            KeyboardUtils.hideSoftInput(descriptionEv);
        }
    }
    /**
     * Only the exact value "light" picks the dark icon and black backgrounds; every other value
     * gets the white set. fontColor must not be null.
     */
    public void setThemeColor(String fontColor) {
        if (fontColor.equals("light")){
            icon.setImageResource(R.drawable.common_edit_icon_two_dark);
            descriptionEv.setBackground(getResources().getDrawable(R.drawable.edit_black_bg));
            descriptionTvBg.setBackground(getResources().getDrawable(R.drawable.template_edit_textview_black_bg));
        }else {
            icon.setImageResource(R.drawable.common_edit_icon_two);
            descriptionEv.setBackground(getResources().getDrawable(R.drawable.edit_white_bg));
            descriptionTvBg.setBackground(getResources().getDrawable(R.drawable.template_edit_textview_white_bg));

        }
    }
    /**
     * Label and editor are written together so that either one can be shown without a mismatch.
     */
    public void setText(CharSequence text){
        descriptionTv.setText(text);
        descriptionEv.setText(text);
    }

    public void setTextSize(float size){
        descriptionTv.setTextSize(size);
        descriptionEv.setTextSize(size);
    }

    /**
     * Color.parseColor accepts forms such as "#FF0000" or named colors and throws
     * IllegalArgumentException on anything it cannot parse.
     */
    public void setTextColor(String color){
        descriptionTv.setTextColor(Color.parseColor(color));
        descriptionEv.setTextColor(Color.parseColor(color));
    }
    public void setMaxLength(int length) {
    }
    public void setLetterSpacing(float spacing) {
        Log.i("TemplateEditView", "setLetterSpacing : "+spacing);
        descriptionTv.setLetterSpacing(spacing);
        descriptionEv.setLetterSpacing(spacing);
    }
    /**
     * With a non-empty fontFamily, the typeface is loaded from that asset path, and a weight of
     * "bold" or "heavy" (any case) adds bold style. Without a family, those weights load the
     * bundled bold font file and any other weight resets to the default typeface. fontWeight must
     * not be null.
     */
    public void setFontFamily(String fontFamily,String fontWeight){
        if (fontFamily!=null&&!fontFamily.equals("")){
           Typeface typeface = Typeface.createFromAsset(context.getAssets(),fontFamily);
            if (fontWeight.equalsIgnoreCase("bold")||fontWeight.equalsIgnoreCase("heavy")){
                typeface = Typeface.create(typeface,Typeface.BOLD);
                descriptionTv.setTypeface(typeface);
                descriptionEv.setTypeface(typeface);
            }else {
                descriptionTv.setTypeface(typeface);
                descriptionEv.setTypeface(typeface);
            }
        }else {
            if (fontWeight.equalsIgnoreCase("bold")||fontWeight.equalsIgnoreCase("heavy")){
                descriptionTv.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/MI_Lan_Pro_Bold.TTF"));
                descriptionEv.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/MI_Lan_Pro_Bold.TTF"));
            }else {
                descriptionTv.setTypeface(null,Typeface.NORMAL);
                descriptionEv.setTypeface(null,Typeface.NORMAL);
            }
        }
    }
    /**
     * The root always stretches to the full screen width whatever the argument is; only the label
     * and the editor take the given width and are centred inside it.
     */
    public void setViewWidth(int width) {
        LayoutParams params2 = (LayoutParams) rootRl.getLayoutParams();
        params2.width = DisplayUtils.getScreenWidthPixels(context);
        rootRl.setLayoutParams(params2);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) descriptionEv
                .getLayoutParams();
        params.width = width;
        if (systemGravity == Gravity.CENTER) params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descriptionEv.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) descriptionTv
                .getLayoutParams();
        params1.width = width;
        if (systemGravity == Gravity.CENTER) params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descriptionTv.setLayoutParams(params1);
    }

    /**
     * "LEFT" and "RIGHT" (exact case) align the root and pad the near edge with the template
     * margin. Any other value only centres the text, leaving the root's earlier gravity and
     * padding untouched.
     */
    public void setTextGravity(String txtGravity) {
        int gravity=Gravity.CENTER;
        LayoutParams layoutParams =(LayoutParams) rootRl.getLayoutParams();
        if (txtGravity.equals("LEFT")){
            gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
            rootRl.setGravity(Gravity.LEFT);
            rootRl.setPadding(context.getResources().getDimensionPixelSize(R.dimen.template_edit_margin_left),0,0,0);
        }else if (txtGravity.equals("RIGHT")){
            gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
            rootRl.setGravity(Gravity.RIGHT);
            rootRl.setPadding(0,0,context.getResources().getDimensionPixelSize(R.dimen.template_edit_margin_left),0);
        }
        descriptionTv.setGravity(gravity);
        descriptionEv.setGravity(gravity);
        rootRl.setLayoutParams(layoutParams);
    }
    /**
     * Limits input to one visual line: the text may be at most as wide as the editor minus 40dp.
     */
    private class ExTextChanger implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            float textWidth = paint.measureText(charSequence.toString());
            // Before the editor is laid out its width is 0, so extWidth is negative and the check
            // below skips truncation.
            float extWidth = descriptionEv.getWidth() - DisplayUtils.dip2px(context,40f);

            if (extWidth > 0 && textWidth > extWidth) {
                // breakText returns how many leading characters fit in extWidth, for example 12
                // when only 12 fit into 300px. The text is cut to those 12 and the caret is put
                // after them. The setText call re-enters this method, but the shorter text now
                // fits, so no second cut happens.
                int nums = paint.breakText(charSequence.toString().toCharArray(), 0, charSequence.toString().length(), extWidth, null);
                descriptionEv.setText(charSequence.toString().toCharArray(), 0, nums);
                descriptionEv.setSelection(nums);
                ToastUtil.INSTANCE.showShort(context.getString(R.string.template_edit_max_length));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
    public void setEditIconVisibility(int visibility){
        icon.setVisibility(visibility);
    }

    /**
     * Each layout pass, such as the keyboard changing the window size, schedules a re-open after
     * 200ms. The flag is checked again inside the delayed task because it may have been cleared
     * during the delay.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(openKeybord) {
                descriptionEv.postDelayed(() -> { if (openKeybord) openKeybord(); }, 200);
            }
        }
    };

    /**
     * Commits like the focus path, but then hides the label background that descriptionUpdate just
     * showed; it leaves the openKeybord flag and listener as they are.
     */
    public void hideKeyBoard(){
        descriptionUpdate();
        descriptionTvBg.setVisibility(View.INVISIBLE);
        KeyboardUtils.hideSoftInput(descriptionEv);
    }

    /**
     * The cast to FrameLayout.LayoutParams works because rootRl is a direct child of this
     * FrameLayout.
     */
    public void setMarginTop(int marginTop){
        LayoutParams  layoutParams =(LayoutParams) rootRl.getLayoutParams();
        layoutParams.topMargin= marginTop;
        rootRl.setLayoutParams(layoutParams);
    }
    //键盘回车键点击事件监听
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        descriptionUpdate();
                        KeyboardUtils.hideSoftInput(descriptionEv);
                    }
        //取消键盘高度监听
        if(openKeybord) {
            openKeybord = false;
            descriptionEv.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        return false;
        }

        /**
         * Back to display mode: the label, its background and the icon are shown, the editor is
         * hidden, and the editor text goes into both the label and the row.
         */
        public void  descriptionUpdate() {
                    descriptionTv.setVisibility(VISIBLE);
                    descriptionTvBg.setVisibility(VISIBLE);
                    descriptionEv.setVisibility(INVISIBLE);
                    icon.setVisibility(VISIBLE);
                    descriptionTv.setText(descriptionEv.getText().toString());
                    row.setText(descriptionTv.getText().toString());
                }

}
