/*
 * Shows a grid of seal categories and tools. loadSavedLogin reads the screen size, creates a
 * loading dialog and fills homeInfos with nine fixed entries through loadSealTypes. Only then does
 * it call initGrid, whose SealAdapter reads that list for the item count, each cell's title and
 * icon, and each tap. Tapping an entry with id 1 to 6 opens SealsListActiv for that seal type; ids
 * 7, 8 and 9 only show a toast.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.HomeInfo;
import com.example.xixin.uitl.IconResolver;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.view.MyGridLayoutManger;
import com.example.xixin.view.GridSpacingDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 印章分组
 */
public class SealAllActivity extends BaseActivity {
    int screenHeight;
    int screenWidth;
    Dialog progressDialog;

    /**
     * Shared with SealAdapter and its holders, where grid positions are used directly as indexes
     * into this list. It must not change without the adapter being notified.
     */
    private List<HomeInfo> homeInfos;

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.home_gridlist)
    RecyclerView homeGridlist;

    @Override
    protected int getLayoutId() {
        return R.layout.all_seal_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Width and height are the default display's size in pixels.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        progressDialog = DialogUtil.createLoadingDialog(this);
        homeInfos = new ArrayList<>();

        tvHeadmiddle.setText("印章分组");
        icHeadleft.setImageResource(R.mipmap.ic_back);

        // The list is filled before initGrid attaches the adapter that reads it, so the adapter
        // already sees all nine entries when it is attached.
        loadSealTypes();

        initGrid();
    }

    /**
     * List order is display order, and it differs from id order: positions 0 to 8 carry ids 1, 2,
     * 6, 4, 3, 5, 7, 8, 9. The id, not the position, picks the icon and is sent on as sealType, so
     * reordering entries moves cells without changing what each one opens.
     */
    private void loadSealTypes(){
        HomeInfo homeInfo1=new HomeInfo();
        homeInfo1.setId(1);
        homeInfo1.setTitle("公章");
        homeInfos.add(homeInfo1);

        HomeInfo homeInfo7=new HomeInfo();
        homeInfo7.setId(2);
        homeInfo7.setTitle("合同章");
        homeInfos.add(homeInfo7);

        HomeInfo homeInfo6=new HomeInfo();
        homeInfo6.setId(6);
        homeInfo6.setTitle("发票章");
        homeInfos.add(homeInfo6);

        HomeInfo homeInfo2=new HomeInfo();
        homeInfo2.setId(4);
        homeInfo2.setTitle("法人章");
        homeInfos.add(homeInfo2);

        HomeInfo homeInfo5=new HomeInfo();
        homeInfo5.setId(3);
        homeInfo5.setTitle("财务章");
        homeInfos.add(homeInfo5);

        HomeInfo homeInfo4=new HomeInfo();
        homeInfo4.setId(5);
        homeInfo4.setTitle("人事章");
        homeInfos.add(homeInfo4);

        HomeInfo homeInfo3=new HomeInfo();
        homeInfo3.setId(7);
        homeInfo3.setTitle("查找印章");
        homeInfos.add(homeInfo3);

        HomeInfo homeInfo8=new HomeInfo();
        homeInfo8.setId(8);
        homeInfo8.setTitle("计费");
        homeInfos.add(homeInfo8);

        HomeInfo homeInfo9=new HomeInfo();
        homeInfo9.setId(9);
        homeInfo9.setTitle("统计");
        homeInfos.add(homeInfo9);

    }

    public void initGrid() {
        // Decoration, layout manager and adapter are set once here. A second call to initGrid
        // would add another item decoration on top of the first.
        homeGridlist.addItemDecoration(new GridSpacingDecoration(this));
        homeGridlist.setLayoutManager(new MyGridLayoutManger(this, 3));
        homeGridlist.setAdapter(new SealAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.layout_return)
    public void onClick() {
        finish();
    }

    class SealAdapter extends RecyclerView.Adapter<SealAdapter.SealItemHolder> {
        /**
         * createHolder and bindHolder hold the real work; onCreateViewHolder and onBindViewHolder
         * below only delegate to them.
         */
        public SealItemHolder createHolder(ViewGroup parent, int viewType) {
            return new SealItemHolder(LayoutInflater.from(SealAllActivity.this)
                    .inflate(R.layout.item_homelist, parent, false));
        }

        public void bindHolder(SealItemHolder holder, int position) {
            holder.title.setText(homeInfos.get(position).getTitle());
            // IconResolver maps the entry's id to a drawable, so each icon follows the id rather
            // than the grid position.
            holder.icon.setImageResource(IconResolver.getIconRes(homeInfos.get(position).getId()));
        }

        @Override
        public int getItemCount() {
            return homeInfos.size();
        }

        @Override
        public void onBindViewHolder(SealItemHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public SealItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        class SealItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            TextView title;
            ImageView icon;
            LinearLayout container;

            public SealItemHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_tab);
                icon = (ImageView) itemView.findViewById(R.id.ic_tab);
                container = (LinearLayout) itemView.findViewById(R.id.lin_all);
                // The whole cell is the click target; container is looked up but gets no listener
                // of its own.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getPosition() indexes homeInfos to find the tapped entry. Example: tapping the
                // third cell gives position 2 and id 6, which passes the <=6 test and opens
                // SealsListActiv with sealType 6 and that entry's title as sealTypeName. Tapping
                // position 6 gives id 7, which only shows a toast. An id above 9 would do nothing.
                if(homeInfos.get(getPosition()).getId()<=6){
                    Intent intent=new Intent(SealAllActivity.this,SealsListActiv.class);
                    intent.putExtra("sealType",homeInfos.get(getPosition()).getId());
                    intent.putExtra("sealTypeName",homeInfos.get(getPosition()).getTitle());
                    startActivity(intent);
                }else if(homeInfos.get(getPosition()).getId()==7){
                    showToast("功能未开放");
                }else if(homeInfos.get(getPosition()).getId()==8){
                    showToast("功能未开放");
                }else if(homeInfos.get(getPosition()).getId()==9){
                    showToast("功能未开放");
                }
            }
        }

    }

}
