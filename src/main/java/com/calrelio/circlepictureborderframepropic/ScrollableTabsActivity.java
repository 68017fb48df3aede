/*
 * Shows the frame catalogue as eleven tabbed fragments after category data has been loaded from a
 * bundled JSON asset. onCreate stores the screen size in static fields, resets GlobalAppData's
 * shared category lists and map, and starts GetDripArt. Its background step parses the asset into
 * ChildItem lists keyed by category id, and its post step groups them into ParentItem entries and
 * only then calls SetupData to attach the toolbar, pager and tabs. The static lookups read the
 * same shared map the loader fills. Back returns to MainActivityslsh rather than popping the
 * stack.
 */
package com.calrelio.circlepictureborderframepropic;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.calrelio.circlepictureborderframepropic.data.Array_Dripart;
import com.calrelio.circlepictureborderframepropic.data.ChildItem;
import com.calrelio.circlepictureborderframepropic.data.JsonGetClass;
import com.calrelio.circlepictureborderframepropic.data.ParentItem;
import com.calrelio.circlepictureborderframepropic.fragments.AnimalPrintFragment;
import com.calrelio.circlepictureborderframepropic.fragments.BadgeFragment;
import com.calrelio.circlepictureborderframepropic.fragments.BasicFragment;
import com.calrelio.circlepictureborderframepropic.fragments.CuteFragment;
import com.calrelio.circlepictureborderframepropic.fragments.FloralFragment;
import com.calrelio.circlepictureborderframepropic.fragments.GoldFragment;
import com.calrelio.circlepictureborderframepropic.fragments.NatureFragment;
import com.calrelio.circlepictureborderframepropic.fragments.PatternFragment;
import com.calrelio.circlepictureborderframepropic.fragments.PopularFragment;
import com.calrelio.circlepictureborderframepropic.fragments.TextFragment;
import com.calrelio.circlepictureborderframepropic.fragments.TextureFragment;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.bramerel.gallery.pro.GlobalAppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollableTabsActivity extends AppCompatActivity {
    ImageView ivBack;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private ViewPager viewPager;
    /**
     * Display size in pixels, set in onCreate; both stay 0 until an instance of this activity has
     * been created.
     */
    public static int height = 0;
    public static int width = 0;
    private String Common_link;
    public static String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};


    /**
     * Returns the shared map itself, so callers see items as the loader adds them.
     */
    public static HashMap<String, ArrayList<ChildItem>> getAllAlbum() {
        return GlobalAppData.all_Category_Final_data;
    }

    /**
     * An unknown id yields a new empty list rather than null, so callers can iterate without a
     * check; a known id returns the live list stored in the map.
     */
    public static ArrayList<ChildItem> getImageByAlbum(String albumid) {
        ArrayList<ChildItem> albumlist = getAllAlbum().get(albumid);
        if (albumlist == null) {
            return new ArrayList<>();
        }
        return albumlist;
    }

    /**
     * Returns 0 for an unknown id, which makes the copy loop in onPostExecute run no times for
     * that category.
     */
    public static int getCategory_Item_size(String albumid) {
        ArrayList<ChildItem> albumlist = getAllAlbum().get(albumid);
        if (albumlist == null) {
            return 0;
        }
        return albumlist.size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs);


        // --------- DISPLAY CODE ---------- //
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // getMetrics fills heightPixels and widthPixels for the default display; width is copied
        // out a few lines later from the same object.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        // --------- END ---------- //
        AdView mAdView = (AdView) findViewById(R.id.adView);
        Ad_class.Show_banner(mAdView);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollableTabsActivity.this.onBackPressed();
            }
        });
        width = displaymetrics.widthPixels;


        this.Common_link = "file:///android_asset/";
        try {
            // permitAll lifts StrictMode's disk and network checks for the main thread from here
            // on.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            // The shared collections are replaced before the loader starts, so a second visit does
            // not add to the previous run's data, and the loader's contains checks and puts never
            // see null.
            GlobalAppData.all_Cat_ID_array = new ArrayList<>();
            GlobalAppData.all_Cat_Position = new ArrayList<>();
            GlobalAppData.Category_Name = new ArrayList<>();
            GlobalAppData.type_Array = new ArrayList<>();
            GlobalAppData.all_Category_Final_data = new HashMap<>();
            // doInBackground runs off the main thread, and the pager is set up only in
            // onPostExecute, so the screen shows no tabs until loading ends.
            new GetDripArt().execute();
        } catch (Exception e) {
        }
        try {
            // Same request as on the home screen; the folder list is rebuilt only if permission is
            // granted.
            Permissions.check(ScrollableTabsActivity.this, permissions, null, null, new PermissionHandler() {
                public void onGranted() {
                    GlobalAppData.getInstance().getFolderList();

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Tab order follows the addFrag order, and each second argument becomes that tab's title.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new BasicFragment(), "Basic");
        adapter.addFrag(new CuteFragment(), "Cute");
        adapter.addFrag(new NatureFragment(), "Nature");
        adapter.addFrag(new TextureFragment(), "Texture");
        adapter.addFrag(new PatternFragment(), "Pattern");
        adapter.addFrag(new FloralFragment(), "Floral");
        adapter.addFrag(new PopularFragment(), "Popular");
        adapter.addFrag(new BadgeFragment(), "Badge");
        adapter.addFrag(new TextFragment(), "Text");
        adapter.addFrag(new GoldFragment(), "Gold");
        adapter.addFrag(new AnimalPrintFragment(), "Animal Print");
        viewPager.setAdapter(adapter);
    }

    public void SetupData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per page and takes each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Both the toolbar back icon and the system back key end here: the home screen is started with
     * the same flag pair it uses, and this activity is finished.
     */
    public void onBackPressed() {
        try {
            Intent it = new Intent(ScrollableTabsActivity.this, MainActivityslsh.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Takes no parameters and always returns null; its only output is what it writes into
     * GlobalAppData.
     */
    public class GetDripArt extends AsyncTask<String, String, String> {
        JSONArray Cate_ItemJsonArr = null;
        JSONArray dataJsonArr = null;

        public GetDripArt() {
        }

        protected void onPreExecute() {
        }

        public void onCancelled(String result) {
            super.onCancelled(result);
        }

        public String doInBackground(String... aurl) {
            try {
                JSONObject jsonRootObject = new JSONObject(new JsonGetClass().loadJSONFromAsset(ScrollableTabsActivity.this, "appdata.json"));
                // Both lists are replaced with empty ones here and nothing in this loader adds to
                // them.
                Array_Dripart.isPro = new ArrayList<>();
                Array_Dripart.Preview = new ArrayList<>();
                this.dataJsonArr = jsonRootObject.getJSONArray("data");
                for (int i = 0; i < this.dataJsonArr.length(); i++) {
                    JSONObject jsonObjectV = this.dataJsonArr.getJSONObject(i);
                    String Category_Name = jsonObjectV.getString("");
                    String cat_id = jsonObjectV.getString("");
                    int type = jsonObjectV.getInt("type");
                    // Each shared list removes duplicates on its own, while onPostExecute reads
                    // Category_Name at the same index as all_Cat_ID_array, so the two stay aligned
                    // only while every entry's id and name are unique; with types 1, 1, 2 across
                    // three entries, type_Array holds just 1 and 2.
                    if (!GlobalAppData.all_Cat_ID_array.contains(cat_id)) {
                        GlobalAppData.all_Cat_ID_array.add(cat_id);
                    }
                    // i is new on each pass, so this always appends, and all_Cat_Position ends as
                    // 0 to n-1 for n entries.
                    if (!GlobalAppData.all_Cat_Position.contains(i)) {
                        GlobalAppData.all_Cat_Position.add(i);
                    }
                    if (!GlobalAppData.Category_Name.contains(Category_Name)) {
                        GlobalAppData.Category_Name.add(Category_Name);
                    }
                    if (!GlobalAppData.type_Array.contains(type)) {
                        GlobalAppData.type_Array.add(type);
                    }
                    this.Cate_ItemJsonArr = jsonObjectV.getJSONArray("product_details");
                    for (int j = 0; j < this.Cate_ItemJsonArr.length(); j++) {
                        JSONObject jsonObject2 = this.Cate_ItemJsonArr.getJSONObject(j);
                        // Get-or-create keyed by cat_id: an existing list is extended and put
                        // stores the same reference again, so two entries with one id merge their
                        // items into a single list whose items carry different positions.
                        ArrayList<ChildItem> allItem = GlobalAppData.all_Category_Final_data.get(cat_id);
                        if (allItem == null) {
                            allItem = new ArrayList<>();
                        }
                        ChildItem childItem = new ChildItem();
                        childItem.cat_id = cat_id;
                        childItem.type = type;
                        childItem.position = i;
                        childItem.cat_name = Category_Name;
                        childItem.isPro = jsonObject2.getBoolean("");
                        // The Preview path from the JSON gets the asset prefix.
                        childItem.Preview = ScrollableTabsActivity.this.Common_link + jsonObject2.getString("Preview");
                        allItem.add(childItem);
                        GlobalAppData.all_Category_Final_data.put(cat_id, allItem);
                    }
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(String result) {
            try {
                // Runs on the main thread; itemList and itemList_fresh receive the same ParentItem
                // objects, in category order.
                GlobalAppData.itemList = new ArrayList<>();
                GlobalAppData.itemList_fresh = new ArrayList<>();


                for (int i = 0; i < GlobalAppData.all_Cat_ID_array.size(); i++) {

                    // A new list is made for each category, so after the loop
                    // GlobalAppData.ChildItemList refers to the last category's list.
                    GlobalAppData.ChildItemList = new ArrayList<>();
                    ParentItem item = new ParentItem(GlobalAppData.Category_Name.get(i), GlobalAppData.ChildItemList);
                    GlobalAppData.itemList.add(item);
                    GlobalAppData.itemList_fresh.add(item);
                    String al_id = GlobalAppData.all_Cat_ID_array.get(i);

                    // Copies each child reference in map order; the size and the list are both
                    // looked up in the map again on every pass.
                    for (int j = 0; j < ScrollableTabsActivity.getCategory_Item_size(al_id); j++) {
                        GlobalAppData.ChildItemList.add(ScrollableTabsActivity.getImageByAlbum(al_id).get(j));

                    }
                }
                // Called only after all groups are built; an exception in the loop skips it, so
                // the pager and tabs are never attached.
                SetupData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFrag fills together, so one index
     * gives a page and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        /**
         * Pages must be added before the adapter is given to the ViewPager, as setupViewPager
         * does, because getCount is read when the adapter is attached.
         */
        public void addFrag(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }
}
