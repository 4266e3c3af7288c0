/*
 * Main screen: fills a RecyclerView from the demo_labels string array and puts an AgentWeb page at
 * the home URL in web_container, with a chrome middleware and two JavaScript bridges. The user
 * bridge keeps the WebView so it can answer the page later. onActivityResult forwards every result
 * to that bridge, which is how a login the page started returns to the page as an hdk.fireResult
 * call, as the tests show.
 */
package com.galdarix.hphzclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.hphzclient.R;
import com.galdarix.hphzclient.bean.DemoBean;
import com.galdarix.hphzclient.client.MiddlewareChromeClient;
import com.galdarix.hphzclient.constant.Constant;
import com.galdarix.hphzclient.jsapi.JsBindingUser;
import com.galdarix.hphzclient.jsapi.JsInterfaces;
import com.galdarix.hphzclient.ui.adapter.MyAdapter;
import com.just.agentweb.AgentWeb;
import com.sunday.library.utils.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: the demo list above the shop's page, bridged as "android" and "user".
 */
public class MainActivity extends Activity {
    private JsBindingUser mJsBindingUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initList();
        // go() starts loading Constant.M_HOME at once; the WebView only exists after this chain
        // returns.
        AgentWeb agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.web_container),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .useMiddlewareWebChrome(new MiddlewareChromeClient())
                .createAgentWeb()
                .go(Constant.M_HOME);
        // Kept in a field, not a local, because onActivityResult must reach the same bridge object
        // the page was given.
        mJsBindingUser = new JsBindingUser(this, agentWeb.getWebCreator().getWebView());
        // These names become the JavaScript globals the page calls, window.android and
        // window.user.
        agentWeb.getJsInterfaceHolder()
                .addJavaObject("android", new JsInterfaces(agentWeb, this))
                .addJavaObject("user", mJsBindingUser);
    }

    private void initList() {
        List<DemoBean> dataList = new ArrayList<>();
        for (String label : getResources().getStringArray(R.array.demo_labels)) {
            dataList.add(new DemoBean(label));
        }
        MyAdapter adapter = new MyAdapter(this, dataList);
        adapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, MyAdapter.ViewName viewName, int position) {
                // The toast shows the ViewName and position, e.g. a tap on row 1 gives ITEM:1 and
                // a tap on its label gives ITEM_NAME:1, as the test checks.
                ToastManager.showShortToast(MainActivity.this, viewName + ":" + position);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code is passed on; the bridge decides what it sends to the
        // page.
        mJsBindingUser.onActivityResult(requestCode, resultCode, data);
    }
}
