/*
 * Builds a browser of recipe-style articles from the bundled assets and switches between screens
 * shown one at a time. At creation it reads each category folder (title, color, and articles that
 * carry either a video link or a text body) into Category and Article objects, adds one tile per
 * category, and wires the lists, a favorite toggle, a contact form and ads. Screens are
 * LinearLayouts stored in layouts, keyed by bottom-navigation item ids plus -2 (article list) and
 * -3 (article detail); showLayout swaps them and records them on backStack, which onBackPressed
 * walks backward. Favorites live in the shared favArticles list, which Article.setFav updates and
 * favArticlesAdapter displays, and each change is also passed to dbHelper under the article's uid.
 */
package com.weldavio.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.sanoapp.DBHelper;
import com.sanoapp.OnNavigationItemSelectedListener;
import com.sanoapp.SimpleSliderAdapter;
import com.sanoapp.Utils;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Key into layouts of the screen now visible; -1 matches no key, so the first showLayout has
     * nothing to hide.
     */
    int currentLayout;
    /**
     * Nav item ids map to the tab screens; -2 and -3 are used for the article list and article
     * detail, which have no nav item.
     */
    HashMap<Integer, LinearLayout> layouts;
    /**
     * Kept in asset listing order, because an Article's uid is built from its category's index
     * here.
     */
    ArrayList<Category> categories;
    BottomNavigationView navView;

    ArticlesAdapter articlesAdapter;
    ListView articlesList;
    LinearLayout categoriesList;

    ArticlesAdapter favArticlesAdapter;
    ListView favArticlesList;
    /**
     * Passed by reference to favArticlesAdapter, so setFav's changes show after
     * notifyDataSetChanged without re-setting the adapter.
     */
    ArrayList<Article> favArticles;

    LinearLayout contactLayout;
    TextView articleTitle,articleVideoTitle,articleBody;
    ImageView articleImage,favButtonImage,favButtonImageEffect;
    YouTubePlayerView youTubePlayerView;
    YouTubePlayer youTubePlayer;

    DBHelper dbHelper;
    LinearLayout favButton;

    ScrollView typeBody;
    LinearLayout typeVideo;


    public MainActivity()
    {
        currentLayout = -1;
        layouts = new HashMap<>();
        categories = new ArrayList<>();
        favArticles = new ArrayList<>();
        youTubePlayer = null;
    }

    /**
     * Screen ids in visit order, with the last entry on screen. Home is not pushed at startup
     * because currentLayout already equals home when the nav selection is made, so the listener
     * skips showLayout.
     */
    ArrayList<Integer> backStack = new ArrayList<>();

    /**
     * Switches only when the item maps to a registered screen that is not already showing, passing
     * fromBackStack through so back navigation does not push again; returning true lets the item
     * be marked selected.
     */
    OnNavigationItemSelectedListener onNavigationItemSelectedListener = new OnNavigationItemSelectedListener() {
        @Override
        public boolean onItemSelected(MenuItem item, boolean fromBackStack) {
            if(layouts.containsKey(item.getItemId()) && currentLayout != item.getItemId())
                showLayout( item.getItemId(), fromBackStack);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Subscribes this device to the "sano_all" messaging topic; the success callback does
        // nothing.
        FirebaseMessaging.getInstance().subscribeToTopic("sano_all").addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {

            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        dbHelper = new DBHelper(this);

        // Register every screen before the nav selection below, since the listener checks this
        // map.
        layouts.put(R.id.navigation_home,findViewById(R.id.layout_home));
        layouts.put(R.id.navigation_recipes,findViewById(R.id.layout_recipes));
        layouts.put(R.id.navigation_fav,findViewById(R.id.layout_fav));
        layouts.put(R.id.navigation_contact,findViewById(R.id.layout_contact));
        layouts.put(-2,findViewById(R.id.layout_articles));
        layouts.put(-3,findViewById(R.id.layout_article));

        // Set before setSelectedItemId so the listener sees home as current and does not run
        // showLayout during creation.
        currentLayout = R.id.navigation_home;

        contactLayout = findViewById(R.id.layout_contact);



        navView = findViewById(R.id.nav_view);
        // A null tint list keeps the nav icons in their own colors instead of a single tint.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        navView.setSelectedItemId(R.id.navigation_home);



        // Slider of cover images that advances by itself every 4 seconds, with the page indicator
        // hidden.
        SliderView sliderView = findViewById(R.id.imageSlider);

        SimpleSliderAdapter adapter = new SimpleSliderAdapter(this);

        sliderView.setSliderAdapter(adapter);

        sliderView.setIndicatorAnimation(IndicatorAnimations.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds
        sliderView.startAutoCycle();
        sliderView.setIndicatorVisibility(false);


        // The favorites adapter must exist before any Article is built, because the Article
        // constructor can call setFav, which calls favArticlesAdapter.notifyDataSetChanged.
        favArticlesList = findViewById(R.id.favArticlesList);
        favArticlesList.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        favArticlesAdapter = new ArticlesAdapter();
        favArticlesAdapter.setArticles(favArticles);
        favArticlesList.setAdapter(favArticlesAdapter);

        categoriesList = findViewById(R.id.categoriesList);


        // Expected asset layout: categories/<dir>/title.txt and color.txt, and
        // categories/<dir>/articles/<dir>/ holding title.txt, image.jpg, and either video.txt or
        // body.txt.
        try {
            String categoryFiles[] = getAssets().list("categories");
            // Counted once before the loop: if the layout already holds more than one child, each
            // tile goes just before the last child, so that child stays at the bottom; otherwise
            // tiles are appended.
            int count = categoriesList.getChildCount();
            for (int iCategory = 0; iCategory < categoryFiles.length; iCategory++) {
                String nameCategory = LoadData(Utils.mergePaths("categories", categoryFiles[iCategory], "title.txt"));
                // parseColor needs text such as #RRGGBB; text it cannot parse throws
                // IllegalArgumentException, which the IOException handler below does not catch.
                int colorCategory = Color.parseColor(LoadData(Utils.mergePaths("categories", categoryFiles[iCategory], "color.txt")));

                Category category = new Category(Utils.mergePaths("categories", categoryFiles[iCategory]), nameCategory, colorCategory);
                categories.add(category);

                LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.category_item, categoriesList, false);
                TextView categoryName = item.findViewById(R.id.title);
                ImageView categoryBg = item.findViewById(R.id.background);

                categoryName.setText(nameCategory);
                categoryBg.setBackgroundColor(colorCategory);

                if (count > 1)
                    categoriesList.addView(item, categoriesList.getChildCount() - 1);
                else categoriesList.addView(item);

                // showArticles(View) casts the clicked view's tag to Category, so the tag is
                // placed on the title view.
                categoryName.setTag(categories.get(categories.size() - 1));


                String articleArray[] = getAssets().list(Utils.mergePaths("categories", categoryFiles[iCategory],"articles"));
                for(int i =0;i<articleArray.length;i++)
                {
                    String imagePath = Utils.mergePaths("file:///android_asset","categories",categoryFiles[iCategory],"articles",articleArray[i],"image.jpg");
                    String articleName = LoadData(Utils.mergePaths("categories", categoryFiles[iCategory],"articles", articleArray[i],"title.txt"));

                    // The file names in the article folder decide whether it is a video article or
                    // a text article.
                    String files[] = getAssets().list(Utils.mergePaths("categories", categoryFiles[iCategory],"articles", articleArray[i]));

                    List<String> filesList = Arrays.asList(files);
                    int type = 1;// 0 = text, 1 = video
                    String videoUrl = "";

                    if(filesList.contains("video.txt")) {
                        videoUrl = LoadData(Utils.mergePaths("categories", categoryFiles[iCategory], "articles", articleArray[i], "video.txt"));
                        videoUrl = videoUrl.replace("https://", "");
                        videoUrl = videoUrl.replace("http://", "");
                        videoUrl = videoUrl.replace("www.", "");
                        videoUrl = videoUrl.replace("youtube.com/watch?v=", "");
                        type = 1;
                    }
                    else {
                        // Newlines become <br /> so Html.fromHtml in showArticle keeps the line
                        // breaks. With neither file present, the article is text with an empty
                        // body.
                        if(filesList.contains("body.txt")) {
                            videoUrl = LoadData(Utils.mergePaths("categories", categoryFiles[iCategory], "articles", articleArray[i], "body.txt"));
                            videoUrl = videoUrl.replace("\n", "<br />");
                        }
                        type = 0;
                    }

                    // Built before it is added to the category, so category.articles.size() in the
                    // constructor equals this article's position and gives a uid that is stable
                    // across launches.
                    Article article = new Article(imagePath, articleName, type, videoUrl, category);

                    category.articles.add(article);
                }

            }
        }
        catch (IOException e) {
        }

        articlesList = findViewById(R.id.articlesList);
        articlesList.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        // Starts with an empty list; showArticles swaps in a category's list when a tile is
        // tapped.
        articlesAdapter = new ArticlesAdapter();
        articlesList.setAdapter(articlesAdapter);




        articleImage = findViewById(R.id.articleImage);
        articleTitle = findViewById(R.id.articleTitle);
        articleVideoTitle = findViewById(R.id.articleVideoTitle);
        articleBody = findViewById(R.id.articleBody);

        typeBody = findViewById(R.id.typeBody);
        typeVideo = findViewById(R.id.typeVideo);

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Lets the player view follow the activity lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        // youTubePlayer stays null until the player reports ready, which is why showLayout and
        // showArticle check it before use.
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer _youTubePlayer) {
                youTubePlayer = _youTubePlayer;
            }
        });


        favButton = findViewById(R.id.favButton);
        favButtonImage = findViewById(R.id.favButtonImage);

        favButtonImageEffect = findViewById(R.id.favButtonImageEffect);


        // Toggles only on ACTION_DOWN and returns true for every event, so each touch flips the
        // state once. The target article comes from the tag that showArticle sets.
        favButton.setOnTouchListener(new View.OnTouchListener() {



            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Article a = (Article) favButton.getTag();
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    a.setFav(!a.fav);
                    favButtonImage.setSelected(a.getFav());

                    // The burst plays only when the article becomes a favorite: it grows to 1.5x
                    // and fades over 400 ms, then the end action restores alpha and scale and
                    // hides it, so the next run starts from the same state.
                    if(a.getFav())
                    {
                        favButtonImageEffect.setVisibility(View.VISIBLE);
                        favButtonImageEffect.animate().scaleX(1.5f).scaleY(1.5f).alpha(0.0f).setDuration(400).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                favButtonImageEffect.setAlpha(1.0f);
                                favButtonImageEffect.setScaleX(1.0f);
                                favButtonImageEffect.setScaleY(1.0f);
                                favButtonImageEffect.setVisibility(View.GONE);
                            }
                        }).start();
                    }
                }
                return true;
            }
        });


        EditText inputName = findViewById(R.id.inputName);
        EditText inputEmail = findViewById(R.id.inputEmail);
        EditText inputMessage = findViewById(R.id.inputMessage);

        Button sendButton = findViewById(R.id.sendButton);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty.
                String inputNameText = inputName.getText().toString().trim();
                String inputEmailText = inputEmail.getText().toString().trim();
                String inputMessageText = inputMessage.getText().toString().trim();
                // Connectivity is checked first, then name, email presence, email format and
                // message in that order; the first failure shows its toast and stops.
                if(isNetworkAvailable()) {
                    if (inputNameText.length() == 0)
                        Toast.makeText(MainActivity.this, "Por favor, escriba su nombre.", Toast.LENGTH_SHORT).show();
                    else if (inputEmailText.length() == 0)
                        Toast.makeText(MainActivity.this, "Por favor, introduzca su dirección de email.", Toast.LENGTH_SHORT).show();
                    else if (!Utils.isValidEmail(inputEmailText))
                        Toast.makeText(MainActivity.this, "Por favor introduzca una dirección de email.", Toast.LENGTH_SHORT).show();
                    else if (inputMessageText.length() == 0)
                        Toast.makeText(MainActivity.this, "Por favor ingrese un mensaje.", Toast.LENGTH_SHORT).show();
                    else {
                        // The button is dimmed and made unclickable until the callback scheduled
                        // with 800 runs, which clears the fields, restores the button and shows
                        // the thank-you snackbar.
                        sendButton.setAlpha(0.5f);
                        sendButton.setClickable(false);
                        Utils.setTimeout(new Runnable() {
                            @Override
                            public void run() {
                                inputName.setText("");
                                inputEmail.setText("");
                                inputMessage.setText("");
                                sendButton.setAlpha(1.0f);
                                sendButton.setClickable(true);
                                Snackbar.make(contactLayout,"Gracias!",Snackbar.LENGTH_LONG).show();
                            }
                        }, 800);

                    }
                }
                else
                    Toast.makeText(MainActivity.this, "Sin conexión a Internet", Toast.LENGTH_SHORT).show();
            }
        });


        // Called last, so mAdView is assigned before any later showLayout call reaches showBanner
        // or hideBanner.
        requestBanner();
        requestInterstitial();

    }



    /**
     * Pauses any video first so leaving the detail screen stops playback. Precondition: id must be
     * a key in layouts, or the get below returns null.
     */
    void showLayout(int id, boolean fromBackStack)
    {
        if(youTubePlayer != null)
            youTubePlayer.pause();

        if(layouts.containsKey(currentLayout))
           layouts.get(currentLayout).setVisibility(View.GONE);

        currentLayout = id;
        layouts.get(currentLayout).setVisibility(View.VISIBLE);


        // Back navigation passes true so the entry it returns to is not pushed a second time.
        if(!fromBackStack)
            backStack.add(id);

        // The banner is hidden only on home and shown on every other screen.
        if(currentLayout == R.id.navigation_home)
            hideBanner();
        else showBanner();
    }


    /**
     * Returns the first name containing "image", or "" if none does; for {"title.txt",
     * "image.jpg"} it returns "image.jpg".
     */
    public String containsImage(String[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].contains("image")) {
                return array[i];
            }
        }
        return "";
    }

    /**
     * Pops the current screen and returns to the new top. With one entry or none, nothing happens,
     * and super.onBackPressed is not called. Nav resource ids are positive, so a positive top is a
     * tab and is reselected through navView; a negative top (-2 or -3) is shown directly with the
     * recipes tab selected.
     */
    @Override
    public void onBackPressed() {
        if(backStack.size()>1) {
            backStack.remove(backStack.size() - 1);
            if(backStack.get(backStack.size()-1)>0) {
                onNavigationItemSelectedListener.setFromBackStack(true);
                navView.setSelectedItemId(backStack.get(backStack.size()-1));
            }
            else {
                // Example: stack [recipes, -2, -3] pops -3, and since -2 is on top, the recipes
                // tab is highlighted and the article list is shown without pushing it again.
                onNavigationItemSelectedListener.setFromBackStack(true);
                navView.setSelectedItemId(R.id.navigation_recipes);
                showLayout(backStack.get(backStack.size()-1), true);
            }
        }
    }


    /**
     * Tile click handler; the clicked view's tag holds the Category set during loading.
     */
    public void showArticles(View view)
    {
        if(layouts.containsKey(currentLayout)) {
            showArticles((Category) view.getTag());
        }
    }

    void showArticles(Category category) {
        if(layouts.containsKey(currentLayout)) {
            // The adapter shares the category's own list rather than a copy, so
            // notifyDataSetChanged is needed to redraw.
            articlesAdapter.setArticles(category.articles);
            articlesAdapter.notifyDataSetChanged();
            showLayout(-2, false);
        }
    }

    /**
     * Fills the detail screen from the tapped row's Article, then switches to it after the
     * callback scheduled with 300 runs. Text articles render body as HTML; video articles treat
     * body as a video id and load it from 0 seconds, but only if the player has already reported
     * ready.
     */
    public void showArticle(View view)
    {
        Article article = (Article) view.getTag();



        Glide.with(this)
                .load(article.imageUrl)
                .into(articleImage);

        // The favorite button's touch handler reads this tag to know which article to toggle.
        favButton.setTag(article);
        favButtonImage.setSelected(article.fav);


        if(article.type == 0) {
            articleTitle.setText(article.title);
            typeVideo.setVisibility(View.GONE);
            typeBody.setVisibility(View.VISIBLE);
            articleBody.setText(Html.fromHtml(article.body));
        }
        else
        {
            articleVideoTitle.setText(article.title);
            typeVideo.setVisibility(View.VISIBLE);
            typeBody.setVisibility(View.GONE);
            if(youTubePlayer != null)
                youTubePlayer.loadVideo(article.body, 0);
        }



        Utils.setTimeout(new Runnable() {
            @Override
            public void run() {
                // The recipes tab is highlighted with the back-stack flag set, and showLayout then
                // pushes -3 itself, so the detail screen gets exactly one stack entry.
                onNavigationItemSelectedListener.setFromBackStack(true);

                navView.setSelectedItemId(R.id.navigation_recipes);
                showLayout(-3, false);
                showInterstitial();
            }
        }, 300);


    }


    /**
     * Reads a whole asset file into a string, sizing the buffer from available() and reading once
     * with the platform charset. Returns the literal "Empty" if opening or reading throws.
     */
    public String LoadData(String inFile) {
        String tContents = "Empty";

        try {
            InputStream stream = getAssets().open(inFile);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
        }

        return tContents;

    }

    /**
     * One asset folder: its path, display name, tile color and the articles filled in during
     * onCreate.
     */
    public class Category
    {
        public String path;
        public String name;
        public int color;
        public ArrayList<Article> articles = new ArrayList<Article>();

        public Category(String path, String name, int color)
        {
            this.path = path;
            this.name = name;
            this.color = color;
        }

        public class ViewHolder {
            public TextView name;
            public ImageView bg;
        }
    }


    /**
     * An inner class, so each article reaches the activity's categories, dbHelper, favArticles and
     * favArticlesAdapter directly.
     */
    public class Article {
        public Category category;
        public String imageUrl;

        public String title;
        public String body;

        public class ViewHolder {
            public ImageView image;
            public TextView title;
        }


        public int type = 1;
        /**
         * Rebound by ArticlesAdapter.getView to the views of the row that last drew this article.
         */
        public ViewHolder viewHolder = new ViewHolder();

        private String uid;

        public boolean fav;

        public Article(String imageUrl, String title, int type, String body, Category category)
        {
            this.category = category;
            this.imageUrl = imageUrl;
            this.title = title;
            this.type = type;
            this.body = body;

            // uid is "<category index>_<position in category>"; the third article of the second
            // category gets "1_2".
            uid = Integer.toString(categories.indexOf(this.category))+"_"+Integer.toString(this.category.articles.size());


            // If containsArticle reports the uid, setFav(true) adds the article to favArticles and
            // refreshes the favorites list as it loads.
            if(dbHelper.containsArticle(uid))
                setFav(true);
        }

        public String getUID()
        {
            return uid;
        }


        /**
         * true appends to favArticles without a contains check; false removes it only if present.
         * Each call also passes the uid to dbHelper and redraws the favorites list.
         */
        public void setFav(boolean fav)
        {
            this.fav = fav;

            if(this.fav)
            {
                favArticles.add(this);
                dbHelper.insertArticle(uid);
            }
            else
            {
                if(favArticles.contains(this))
                    favArticles.remove(this);
                dbHelper.removeArticle(uid);
            }

            favArticlesAdapter.notifyDataSetChanged();
        }

        public boolean getFav()
        {
            return fav;
        }
    }


    /**
     * Draws a list of Article rows. setArticles stores the caller's list itself, so callers must
     * call notifyDataSetChanged after changing it. getItem and getItemId return fixed values; rows
     * are identified through their view tag instead.
     */
    public class ArticlesAdapter extends BaseAdapter
    {
        ArrayList<Article> articles;
        public ArticlesAdapter()
        {
            articles = new ArrayList<Article>();
        }
        public void setArticles(ArrayList<Article> articles)
        {
            this.articles = articles;
        }
        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Article article = articles.get(i);

            // Reuses the recycled row when given one; otherwise it inflates with no parent.
            if (view == null)
                view = LayoutInflater.from(MainActivity.this).inflate(R.layout.article_item, null);


            // showArticle reads this tag to find which article was tapped.
            view.setTag(article);

            article.viewHolder.image = view.findViewById(R.id.articleImage);
            article.viewHolder.title = view.findViewById(R.id.articleTitle);

            article.viewHolder.title.setText(article.title);

            ImageView image = findViewById(R.id.recipesCoverImage);

            // Loads the article's asset URI into the row image asynchronously.
            Glide.with(MainActivity.this)
                    .load(article.imageUrl)
                    .into(article.viewHolder.image);


            return view;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    /**
     * true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    AdView mAdView;
    InterstitialAd mInterstitialAd ;

    /**
     * Shows at most one interstitial per activity instance from home. The flag is set only when an
     * ad is loaded, so a call made before loading finishes can still show one later.
     */
    boolean showedAdOnceInHome = false;
    public void showAdOnceInHome(View view)
    {
        if(!showedAdOnceInHome)
        {
            if(mInterstitialAd.isLoaded()) {
                showedAdOnceInHome = true;
                showInterstitial();
            }
        }
    }

    /**
     * Loads the banner once; showLayout only toggles its visibility afterward.
     */
    public void requestBanner()
    {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    public void showBanner()
    {
        mAdView.setVisibility(View.VISIBLE);
    }
    public void hideBanner()
    {
        mAdView.setVisibility(View.GONE);
    }

    // Request Interstitial Ad
    public void requestInterstitial()
    {
        // Each time an ad closes, a new InterstitialAd is built and loaded, so a later
        // showInterstitial can find one ready.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                requestInterstitial();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Does nothing unless the current interstitial has finished loading.
     */
    public void showInterstitial()
    {
        if(mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    public void showRewardedVideo()
    {
    }


}
