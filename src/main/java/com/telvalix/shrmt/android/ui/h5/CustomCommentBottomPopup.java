/*
 * Shows a comment input popup anchored at the bottom of the screen. When the user taps publish,
 * the trimmed text is posted to a LiveData for the host to act on. Showing the popup registers a
 * soft-keyboard listener and raises the keyboard. If the keyboard height later drops to zero, the
 * popup dismisses itself, and dismissal unregisters that listener. The constructor sets the
 * content view before onCreate runs, because onCreate looks up child views from that layout.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvalix.shrmt.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class CustomCommentBottomPopup extends BasePopupWindow {

    //点击“发布”提交后，立即返回已填写内容，交由外部决定处理方式
    public  MutableLiveData<String> singleLiveEventreleaseContent  = new MutableLiveData<>();


    //输入框
    private  EditText mValueComment;

    //软键盘变化监听
    private KeyboardUtils.OnSoftInputChangedListener mOnSoftInputChangedListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int height) {
            // A height of zero or less means the keyboard has been hidden, so closing the keyboard
            // also closes the popup.
            if(height <= 0){
                dismiss();
            }
        }
    };

    public CustomCommentBottomPopup(Activity context) {
        super(context);
        setContentView(onCreateContentView());
        // Must run after setContentView, since it resolves the input, publish and root views from
        // the inflated layout.
        onCreate();

    }


    public View onCreateContentView() {
        return createPopupById(R.layout.custom_edittext_bottom_popup_1);
    }


    protected void onCreate() {
        setPopupGravity(Gravity.BOTTOM);
        mValueComment  = findViewById(R.id.view_value_comment);
        View viewPublish = findViewById(R.id.view_click_publish);
        View rootView = findViewById(R.id.view_root);

        // Lets the library raise the keyboard for the input field when the popup shows, in
        // addition to the explicit showSoftInput call in showPopupWindow.
        setAutoShowInputMethod(mValueComment, true);



        viewPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment();
            }
        });

        // Tapping the root container closes the popup without submitting anything.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void comment() {
        String value = mValueComment.getText().toString();
        // Whitespace-only input counts as empty: "   " trims to "", so a toast is shown and
        // nothing is posted.
        if(TextUtils.isEmpty(value.trim())){
            ToastUtils.showLong("请输入你要说的内容!");
            return;
        }
        //把输入内容交给外部处理
        if(singleLiveEventreleaseContent !=null){
            // postValue delivers the value to observers on the main thread after this call
            // returns. The field is then cleared so that a reopened popup starts empty.
            singleLiveEventreleaseContent.postValue(mValueComment.getText().toString().trim());
            mValueComment.setText("");
            dismiss();
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup in from below, translating Y from 1.0 to 0.0 over 350 ms. The dismiss
        // animation below is the exact reverse.
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(1.0f).toY(0.0f).duration(350)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().fromY(0.0f).toY(1.0f).duration(350)).toDismiss();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The listener is registered against the activity window while the popup shows, and is
        // removed when it is dismissed.
        KeyboardUtils.registerSoftInputChangedListener(getContext(),mOnSoftInputChangedListener);
        if(mValueComment!=null){
            KeyboardUtils.showSoftInput(mValueComment);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        KeyboardUtils.unregisterSoftInputChangedListener(getContext().getWindow());
    }
}
