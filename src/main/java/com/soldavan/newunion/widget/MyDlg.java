/*
 * A loading dialog with a custom style whose layout holds a rotating image and a message text.
 * Each call to show() reloads and attaches the rotation animation. setMessage can change the text
 * at any time after construction.
 */
package com.soldavan.newunion.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavan.newunion.R;

public class MyDlg extends Dialog{

    private Context context = null;
    private ImageView loadImage;//加载图片
    private int progress = 0;
    private TextView messageView;

    public MyDlg(Context context) {
        super(context, R.style.iphone_progress_dialog);
        this.context = context;
        // Inflated with no parent because the dialog itself becomes the container through
        // setContentView below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.iphone_progress_dialog,null);

        loadImage = (ImageView) contentView.findViewById(R.id.img_iphone_load);
        messageView = (TextView) contentView.findViewById(R.id.txt_iphone_load_msg);


        setContentView(contentView);
    }

    /**
     * 加载对话框的显示
     */
    @Override
    public void show(){
        // Loaded fresh on every show, so each showing starts its own rotation rather than reusing
        // a finished animation.
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.iphone_progress_dialog);
        loadImage.setAnimation(rotateAnimation);
        super.show();
    }

    /**
     * 设置加载对话框的显示文本
     */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * 设置加载对话框的显示文本
     */
    public void setMessage(int resId) {
        messageView.setText(resId);
    }
}
