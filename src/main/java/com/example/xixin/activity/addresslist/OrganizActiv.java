/*
 * Lets the user browse the organisation: a list shows the departments of the loaded level, and
 * tapping one adds it to a horizontal breadcrumb path and fetches that department's employees into
 * the same list. The shared listMode flag tells onItemClick whether rows are departments (0) or
 * employees (1). It becomes 1 when an employee response with a body arrives and returns to 0 only
 * when the "全公司" root crumb is tapped. Both loads are asynchronous Retrofit calls whose callbacks
 * fill the lists and refresh or replace the list adapter, while deptPath backs the breadcrumb
 * adapter.
 */
package com.example.xixin.activity.addresslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.DeptPathAdapter;
import com.example.xixin.adapter2.AddressDeptAdapter;
import com.example.xixin.adapter2.EmployeeAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.AddressOrganizBean;
import com.example.xixin.baen.QueryEmpListBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.HorizontalListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganizActiv extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.flowLayout)
    HorizontalListView flowLayout;
    private List<String> pathNames;
    private List<String> deptNames;
    private DeptPathAdapter pathAdapter;
    // 0: department list shown, 1: employee list shown
    private int listMode=0;
    /**
     * Departments returned by loadDeptList, appended in response order; it backs deptAdapter and
     * is indexed by row position in onItemClick while listMode is 0.
     */
    ArrayList<AddressOrganizBean.DataBean> deptList;
    List<QueryEmpListBean.DataBean> employeeList;
    /**
     * Breadcrumb entries from the root "全公司" down to the department last chosen; handed to
     * pathAdapter through setData and searched by department name, so two departments with the
     * same name count as one crumb.
     */
    ArrayList<AddressOrganizBean.DataBean> deptPath;
    /**
     * Department whose employees loadEmployeeList requests; it is set from the tapped row or the
     * tapped crumb before each call.
     */
    Long currentDeptId;
    String currentDeptName;
    /**
     * Parent id for the department request: 0 for the top level, then overwritten by loadDeptList
     * with the pId of the last department received.
     */
    long parentDeptId=0;

    AddressDeptAdapter deptAdapter;
    EmployeeAdapter employeeAdapter;
    int level=0;


    public int selectedPosition;
    @Override
    protected int getLayoutId() {
        return R.layout.activ_organiz;
    }


    /**
     * Overrides the BaseActivity setup hook; the title and row listener are set before initViews
     * starts the first request.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("按组织架构查看");
        listview.setOnItemClickListener(this);
        initViews();
    }

    /**
     * Seeds the breadcrumb with a local root entry "全公司" (pId 0, checked) and starts the top-level
     * request with parentDeptId 0. The request is enqueued, so deptAdapter is attached before its
     * callback calls notifyDataSetChanged on it.
     */
    private void initViews() {
        pathNames=new ArrayList<String>();
        deptList=new ArrayList<AddressOrganizBean.DataBean>();

        deptPath=new ArrayList<AddressOrganizBean.DataBean>();

        pathAdapter=new DeptPathAdapter(this);

        flowLayout.setAdapter(pathAdapter);
        AddressOrganizBean.DataBean dept=new AddressOrganizBean.DataBean();
        dept.setDeptName("全公司");
        dept.setIscheck(true);
        dept.setPId(0);
        deptPath.add(dept);
        pathAdapter.setData(deptPath);
        currentDeptName="全公司";

        pathNames.add(currentDeptName);
        deptNames=new ArrayList<String>();

        loadDeptList(parentDeptId);
        deptAdapter=new AddressDeptAdapter(this,deptList,R.layout.item_person_info);
        listview.setAdapter(deptAdapter);


        // Breadcrumb taps: the root entry returns to the department list, and any other entry
        // loads that department's employees and drops every crumb after it.
        flowLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path is rebuilt as the single root entry and a new adapter is put over
                // deptList as it stands, so no department request is sent and listMode goes back
                // to 0.
                if(deptPath.get(position).getDeptName().equals("全公司"))
                {
                    listMode=0;
                    deptPath.clear();
                    AddressOrganizBean.DataBean dept=new AddressOrganizBean.DataBean();
                    dept.setDeptName("全公司");
                    dept.setIscheck(true);
                    dept.setPId(0);
                    deptPath.add(dept);
                    pathAdapter.setData(deptPath);
                    deptAdapter=new AddressDeptAdapter(OrganizActiv.this,deptList,R.layout.item_person_info);
                    listview.setAdapter(deptAdapter);
                }
                else {
                    // The id is found by matching names; if several crumbs share the tapped name,
                    // the last match wins.
                    for (int i=0;i<deptPath.size();i++){
                        if(deptPath.get(i).getDeptName().equals(deptPath.get(position).getDeptName())){
                            currentDeptId=deptPath.get(i).getDeptId();
                        }
                    }
                    loadEmployeeList();

                    for (int i=0;i<deptPath.size();i++){
                        if(deptPath.get(i).getDeptName().equals(deptPath.get(position).getDeptName())){
                            int j= i+1;
                            // k never advances: each remove shifts the tail left, so removing
                            // index k repeats until the size equals k. For example, with path
                            // [root, A, B, C] and A tapped at position 1, j is 2, B and C are
                            // removed, and [root, A] is left.
                            for(int k=j;k<deptPath.size();){
                                deptPath.remove(k);
                            }
                        }
                        //被点之后的list都换了。选项选中
                    }

                    // Checks the tapped crumb and unchecks every other checked crumb, so
                    // pathAdapter highlights only that crumb.
                    deptPath.get(position).setIscheck(true);
                    for(int i=0;i<deptPath.size();i++){
                        if(deptPath.get(i).ischeck()){
                            if(i!=position)
                            deptPath.get(i).setIscheck(false);
                        }
                    }
                    pathAdapter.setData(deptPath);

                }
            }
        });
    }

    /**
     * onResume and onPause keep the analytics session in step with the activity lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Requests the departments under parentDeptId, with a signature over the app key, openid,
     * parent id, timestamp, session token and version. Results are appended to deptList without
     * clearing it, and the adapter is refreshed. A missing or empty body leaves everything
     * unchanged, and a transport failure only shows a toast.
     */
    public void loadDeptList(long parentDeptId) {
        RequestHeader requestHeader=new RequestHeader();
        requestHeader.setAppKey("com.shuige.business.getDeptList");
        String signature=SignUtil.signParentIdRequest(
                requestHeader.getAppKey(),
                requestHeader.getOpenid(),
                parentDeptId,
                requestHeader.getTimestamp(),
                UserSession.getInstance(this).getToken(),
                requestHeader.getVersion());
        Call<AddressOrganizBean> call = RetrofitClient.getService(context).getOrganizations(requestHeader.getAppKey(),
                requestHeader.getVersion(), requestHeader.getTimestamp(),
                requestHeader.getOpenid(), requestHeader.getAppKey(),
                signature,
                UserSession.getInstance(this).getToken(),
                parentDeptId);
        call.enqueue(new Callback<AddressOrganizBean>() {
            @Override
            public void onResponse(Call<AddressOrganizBean> call, Response<AddressOrganizBean> response) {
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() != 0) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        deptList.add(response.body().getData().get(i));
                        deptNames.add(response.body().getData().get(i).getDeptName());
                        // Every item overwrites the field, so after the loop it holds the pId of
                        // the last department in the response.
                        OrganizActiv.this.parentDeptId = response.body().getData().get(i).getPId();
                    }
                    deptAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AddressOrganizBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));
            }
        });
    }
    /**
     * Requests the employees of currentDeptId, with a signature over the department id and header
     * values. Any non-null body switches listMode to 1 and replaces the list adapter with a new
     * EmployeeAdapter, which can be empty. A null body keeps the current list and mode.
     */
    public void loadEmployeeList() {
        RequestHeader requestHeader=new RequestHeader();
        requestHeader.setAppKey("com.shuige.business.getEmpList");
        String signature=SignUtil.signDeptRequest(
                currentDeptId,
                requestHeader.getAppKey(),
                requestHeader.getOpenid(),
                requestHeader.getTimestamp(),
                UserSession.getInstance(this).getToken(),
                requestHeader.getVersion());
        Call<QueryEmpListBean> call=RetrofitClient.getService(context).listEmployees(requestHeader.getAppKey(),
                requestHeader.getVersion(), requestHeader.getTimestamp(),
                requestHeader.getOpenid(), requestHeader.getAppKey(),
                currentDeptId,
                signature,
                UserSession.getInstance(this).getToken());
        call.enqueue(new Callback<QueryEmpListBean>() {
            @Override
            public void onResponse(Call<QueryEmpListBean> call, Response<QueryEmpListBean> response) {
                if (response.body()!=null) {
                    listMode=1;
                    // Both branches build a fresh employeeList, so onItemClick indexes exactly the
                    // list the new adapter shows.
                    if(response.body().getData()==null || response.body().getData().size()==0)
                    {
                        employeeList=new ArrayList<QueryEmpListBean.DataBean>();
                        employeeAdapter=new EmployeeAdapter(OrganizActiv.this,employeeList,R.layout.item_person_info,OrganizActiv.this);
                        listview.setAdapter(employeeAdapter);

                    }
                    else {
                        employeeList = new ArrayList<QueryEmpListBean.DataBean>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            employeeList.add(response.body().getData().get(i));
                        }
                        employeeAdapter = new EmployeeAdapter(OrganizActiv.this, employeeList, R.layout.item_person_info,OrganizActiv.this);
                        listview.setAdapter(employeeAdapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<QueryEmpListBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    /**
     * In department mode, the tapped department is added to the breadcrumb unless a crumb with its
     * name already exists, becomes the current department, and has its employees loaded. In
     * employee mode, the tapped employee is sent to PersonalInfoActivity under the "bean" extra.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listMode==0) {
            selectedPosition = position;

                String secondName=deptList.get(position).getDeptName();
                boolean ishave=false;
                for(int i=0;i<deptPath.size();i++)
                {
                    if(secondName.equals(deptPath.get(i).getDeptName()))
                    {
                        ishave=true;
                    }
                }
                if(!ishave){
                    deptList.get(position).setIscheck(true);
                    // The bean from deptList itself is added, so check flags set on the crumb also
                    // change that department row's object.
                    deptPath.add(deptList.get(position));
                    // only the newly added path entry stays checked
                    for(int i=0;i<deptPath.size();i++){
                        if(deptPath.get(i).ischeck()){
                            if(i!=deptPath.size()-1)
                                deptPath.get(i).setIscheck(false);
                        }
                    }

                }

                pathAdapter.setData(deptPath);

            // The current department is updated even when its crumb already existed, so tapping a
            // listed department always reloads its employees.
            currentDeptName=deptList.get(position).getDeptName();
            currentDeptId=deptList.get(position).getDeptId();
            loadEmployeeList();

        }
        else
        {
            Intent intent_personalInfo=new Intent(this,PersonalInfoActivity.class);
            intent_personalInfo.putExtra("bean",employeeList.get(position));
            startActivityForResult(intent_personalInfo, 1);
        }
    }
    /**
     * Bound to the back image; closes the screen.
     */
    @OnClick(R.id.img_back)
    public void over() {
        finish();
    }
}
