/*
 * Hosts the login screen, three registration steps and the forgot-password screen as pages of one
 * ViewPager. A two-button radio group and buttons inside the pages move between them. onCreateView
 * runs initTabs first because it finds the pager that initPages then gives an adapter. Page
 * indices 0 to 4 follow the add order in initPages and are written as fixed numbers in both
 * handlers.
 */
package com.soldavan.newunion.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

    private  Button getCodeButton;
    private Button registerNextButton;
    private Button registerSuccessButton;
    private TextView forgotPasswordView;
    private ViewPager viewPager;
    private RadioGroup tabGroup;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);
        initTabs(rootView);
        initPages(inflater,container);

        return rootView;
    }

    private void initTabs(View rootView){
        tabGroup = (RadioGroup)rootView.findViewById(R.id.rg_navigation);
        tabGroup.setOnCheckedChangeListener(this);
        viewPager = (ViewPager)rootView.findViewById(R.id.viewPager);


    }
    /**
     * Each page is inflated against the container without attaching it, so the pager adapter can
     * place it.
     */
    private void initPages(LayoutInflater inflater, ViewGroup container){
        List<View> pages = new ArrayList<>();

        View loginView = inflater.inflate(R.layout.fragment_login,container,false);
        forgotPasswordView = (TextView)loginView.findViewById(R.id.forgotPassword);
        forgotPasswordView.setOnClickListener(this);
        View registerView = inflater.inflate(R.layout.fragment_register,container,false);
        registerNextButton = (Button)registerView.findViewById(R.id.nextButton);
        registerNextButton.setOnClickListener(this);

        View registerView2 = inflater.inflate(R.layout.fragment_register2,container,false);
        getCodeButton = (Button)registerView2.findViewById(R.id.getCode);
        getCodeButton.setOnClickListener(this);

        View registerView3 = inflater.inflate(R.layout.fragment_register3,container,false);
        registerSuccessButton = (Button)registerView3.findViewById(R.id.successButton);
        registerSuccessButton.setOnClickListener(this);

        // The forgot-password page is inflated with no listener attached.
        View forgotPassword = inflater.inflate(R.layout.forgotpassword,container,false);


        // The add order fixes the page indices: 0 login, 1 register, 2 register2, 3 register3, 4
        // forgot password.
        pages.add(loginView);
        pages.add(registerView);
        pages.add(registerView2);
        pages.add(registerView3);
        pages.add(forgotPassword);

        viewPager.setAdapter(new ViewPagerAdapter(pages));


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the login and register buttons move the pager, to pages 0 and 1. Any other id
        // leaves the current page unchanged.
        switch(checkedId){
            case R.id.rb_login:viewPager.setCurrentItem(0);break;
            case R.id.rb_registere:viewPager.setCurrentItem(1);break;

        }
    }

    @Override
    public void onClick(View v) {
            // Moves through registration by index. Each button jumps to the fixed page after its
            // own; the success button on the last step goes back to the login page.
            switch (v.getId()){
                case R.id.nextButton:viewPager.setCurrentItem(2);break;
                case R.id.getCode:viewPager.setCurrentItem(3);break;
                case R.id.successButton:viewPager.setCurrentItem(0);break;
                // The forgot-password link on the login page opens page 4.
                case R.id.forgotPassword:viewPager.setCurrentItem(4);break;
            }
    }

}
