/*
 * Robolectric tests that drive MainActivity as a user would, over the app's test assets, which
 * hold two categories, Ensaladas and Postres. Each test gets a newly launched activity from
 * Start.launch, finds views by id and clicks them. The paused main looper's clock is moved with
 * idle to reach the app's delayed steps, such as the 300 ms before an article opens, the 500 ms
 * favourite effect, the 800 ms contact reset and the slider's 4 s cycle. Glide images are awaited
 * with real sleeps because they decode off the main thread.
 */
package com.weldavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced on every call to start, including the relaunches inside a test, so views taken from
     * an earlier activity are stale afterwards.
     */
    MainActivity activity;

    @Before
    public void start() {
        activity = Start.launch().get();
    }

    /**
     * Runs every main-thread task that is due within ms of the looper's current time; idle(0) runs
     * only tasks that are already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads only the view's own flag, so INVISIBLE and GONE both count as hidden and a hidden
     * parent is not checked.
     */
    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs posts that have no delay, so tests can assert straight after a tap; delayed steps
        // still need their own idle.
        idle(0);
    }

    boolean tabChecked(int id) {
        return activity.navView.getMenu().findItem(id).isChecked();
    }

    /**
     * Index i is a child currently attached to the list, and the tests click its title view.
     */
    View category(int i) {
        return activity.categoriesList.getChildAt(i).findViewById(R.id.title);
    }

    /**
     * Builds a new row through the adapter with no view to reuse, so the row is not attached to
     * the list and a click on it reaches only listeners that getView sets on it.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    void tapArticle(int category, int article) {
        // Always starts from the Recipes tab, so the indices are positions in that tab's lists; it
        // stops short of the 300 ms wait.
        tap(R.id.navigation_recipes);
        category(category).performClick();
        row(activity.articlesList, article).performClick();
        idle(0);
    }

    void openArticle(int category, int article) {
        tapArticle(category, article);
        idle(300);
    }

    void toggleFav() {
        // The favourite button reacts to a touch-down, so a single ACTION_DOWN event at (0, 0) is
        // sent instead of a click.
        activity.favButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    // Waits for Glide, which decodes off the main thread.
    static Drawable loaded(ImageView image) throws InterruptedException {
        // At most 50 passes of 100 ms, about 5 s; idle(0) on each pass runs the main-thread step
        // that sets the drawable, and null is returned if none appears.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle(0);
        }
        return image.getDrawable();
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        // A non-null text casts to TextView, so it only works when type is a TextView type.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString())))
            return type.cast(view);
        // Depth-first in child order; leaves skip the loop, and the first match found wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void startShowsHomeWithCyclingSliderAndNoBanner() throws InterruptedException {
        assertTrue(shown(R.id.layout_home));
        // At start every screen but Home is hidden, and so is the ad banner.
        for (int id : new int[]{R.id.layout_recipes, R.id.layout_fav, R.id.layout_contact, R.id.layout_articles, R.id.layout_article, R.id.adView})
            assertFalse(shown(id));
        ViewGroup slider = activity.findViewById(R.id.imageSlider);
        // One page for each of the two images in the test assets.
        assertEquals(2, slider.getChildCount());
        assertNotNull(loaded((ImageView) slider.getChildAt(0)));
        // The first switch is due 4000 ms after launch, so page 0 is still showing at 3900 ms and
        // page 1 at 4000 ms; with two pages, the switch at 8000 ms wraps back to page 0.
        idle(3900);
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());
        idle(100);
        assertEquals(View.GONE, slider.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, slider.getChildAt(1).getVisibility());
        idle(4000);
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());
    }

    @Test
    public void tabsShowTheirScreensWithTheBannerOffHome() {
        int[][] screens = {{R.id.navigation_recipes, R.id.layout_recipes}, {R.id.navigation_fav, R.id.layout_fav},
                {R.id.navigation_contact, R.id.layout_contact}, {R.id.navigation_home, R.id.layout_home}};
        for (int[] screen : screens) {
            tap(screen[0]);
            assertTrue(shown(screen[1]));
            assertEquals(screen[0] != R.id.navigation_home, shown(R.id.adView));
        }
    }

    @Test
    public void recipesListsEachCategoryByTitleAndColour() {
        // Categories appear in asset order, Ensaladas first.
        assertEquals(2, activity.categoriesList.getChildCount());
        assertEquals("Ensaladas", ((TextView) category(0)).getText().toString());
        assertEquals("Postres", ((TextView) category(1)).getText().toString());
        ImageView background = activity.categoriesList.getChildAt(1).findViewById(R.id.background);
        // The second category's background is a plain ColorDrawable of the colour given for it.
        assertEquals(Color.parseColor("#D81B60"), ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void categoryTitleOpensItsArticles() throws InterruptedException {
        tap(R.id.navigation_recipes);
        category(1).performClick();
        // No idle is needed here because the switch to the articles screen happens within the
        // click.
        assertTrue(shown(R.id.layout_articles));
        assertEquals(2, activity.articlesList.getAdapter().getCount());
        View row = row(activity.articlesList, 0);
        // Position 0 in Postres is the article the favourite tests open as (1, 0).
        assertEquals("Flan de huevo", ((TextView) row.findViewById(R.id.articleTitle)).getText().toString());
        assertNotNull(loaded(row.findViewById(R.id.articleImage)));
    }

    @Test
    public void textArticleOpensAfter300msWithLineBreaks() throws InterruptedException {
        // Starts from Favourites; the tab check further down shows that opening an article selects
        // Recipes.
        tap(R.id.navigation_fav);
        category(0).performClick();
        row(activity.articlesList, 0).performClick();
        // 299 ms and then 1 ms pin the opening to exactly 300 ms after the click.
        idle(299);
        assertFalse(shown(R.id.layout_article));
        idle(1);
        assertTrue(shown(R.id.layout_article));
        assertTrue(tabChecked(R.id.navigation_recipes));
        assertTrue(shown(R.id.typeBody));
        assertFalse(shown(R.id.typeVideo));
        assertEquals("Ensalada César", activity.articleTitle.getText().toString());
        // The body keeps a line break between its first two sentences.
        assertTrue(activity.articleBody.getText().toString().startsWith("Lava y corta la lechuga.\nAñade pollo"));
        assertNotNull(loaded(activity.articleImage));
    }

    @Test
    public void videoArticleLoadsItsIdOnceThePlayerIsReady() {
        WebView page = find(activity.youTubePlayerView, WebView.class, null);
        // The page talks to the app through this JavaScript interface, and the two calls stand in
        // for the page reporting that the player is ready.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        // Delivers the bridge's callbacks on the main thread before the article is tapped.
        idle(0);
        tapArticle(0, 1);
        // The video load is sent during the tap, before the 300 ms wait that shows the screen.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:loadVideo('M7lc1UVf-VE'"));
        idle(300);
        assertTrue(shown(R.id.typeVideo));
        assertFalse(shown(R.id.typeBody));
        assertEquals("Ensalada en vídeo", activity.articleVideoTitle.getText().toString());
    }

    @Test
    public void favouriteTogglesAndIsKeptAcrossStarts() {
        openArticle(1, 0);
        toggleFav();
        assertTrue(activity.favButtonImage.isSelected());
        // The effect image shows right after the toggle and is hidden again by 500 ms.
        assertTrue(shown(R.id.favButtonImageEffect));
        idle(500);
        assertFalse(shown(R.id.favButtonImageEffect));

        // A second launch builds a new activity, so the favourite that survives is read back from
        // storage that outlives the activity.
        start();
        assertEquals(1, activity.favArticles.size());
        assertEquals("Flan de huevo", activity.favArticles.get(0).title);
        openArticle(1, 0);
        assertTrue(activity.favButtonImage.isSelected());
        toggleFav();
        assertFalse(activity.favButtonImage.isSelected());

        start();
        // Removing the favourite also persists, so a third launch finds none.
        assertEquals(0, activity.favArticles.size());
    }

    @Test
    public void favouritesListOpensTheArticle() {
        openArticle(0, 0);
        toggleFav();
        tap(R.id.navigation_fav);
        // One toggle gives exactly one row in the favourites list.
        assertEquals(1, activity.favArticlesList.getAdapter().getCount());
        row(activity.favArticlesList, 0).performClick();
        idle(300);
        assertTrue(shown(R.id.layout_article));
        assertEquals("Ensalada César", activity.articleTitle.getText().toString());
    }

    @Test
    public void validContactFormIsClearedAndThanked() {
        tap(R.id.navigation_contact);
        EditText name = activity.findViewById(R.id.inputName), email = activity.findViewById(R.id.inputEmail),
                message = activity.findViewById(R.id.inputMessage);
        View send = activity.findViewById(R.id.sendButton);
        name.setText("Ana");
        email.setText("ana@correo.es");
        message.setText("Hola");
        send.performClick();
        // The button is dimmed at half alpha while the message is being sent.
        assertEquals(0.5f, send.getAlpha(), 0f);
        // The form is kept until 800 ms, then cleared all at once; the button is restored to full
        // alpha and stays clickable, and a Gracias! text appears somewhere in the window.
        idle(799);
        assertEquals("Ana", name.getText().toString());
        idle(1);
        assertEquals("", name.getText().toString() + email.getText() + message.getText());
        assertEquals(1f, send.getAlpha(), 0f);
        assertTrue(send.isClickable());
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, "Gracias!"));
    }

    @Test
    public void contactChecksConnectionThenEachFieldInOrder() {
        tap(R.id.navigation_contact);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that it can be restored, since the field checks below
        // run only when there is a connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the connection is reported before any field is checked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(R.id.sendButton);
        assertEquals("Sin conexión a Internet", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Each row gives name, email, message and the toast expected for them. The checks run in
        // order, and each row passes every check before the one it fails. An empty email and a
        // malformed one give different toasts, and a message of only a space is rejected as empty.
        String[][] steps = {{"", "", "", "Por favor, escriba su nombre."},
                {"Ana", "", "Hola", "Por favor, introduzca su dirección de email."},
                {"Ana", "ana@correo", "Hola", "Por favor introduzca una dirección de email."},
                {"Ana", "ana@correo.es", " ", "Por favor ingrese un mensaje."}};
        for (String[] step : steps) {
            ((EditText) activity.findViewById(R.id.inputName)).setText(step[0]);
            ((EditText) activity.findViewById(R.id.inputEmail)).setText(step[1]);
            ((EditText) activity.findViewById(R.id.inputMessage)).setText(step[2]);
            tap(R.id.sendButton);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backWalksBackThroughTabsArticlesAndTheArticle() {
        tap(R.id.navigation_recipes);
        tap(R.id.navigation_fav);
        // Back undoes the last tab change and rechecks the Recipes tab.
        activity.onBackPressed();
        assertTrue(shown(R.id.layout_recipes));
        assertTrue(tabChecked(R.id.navigation_recipes));

        openArticle(0, 0);
        // From an article, back returns to its articles list and then to Recipes; a further back
        // leaves Recipes showing.
        activity.onBackPressed();
        assertTrue(shown(R.id.layout_articles));
        assertFalse(shown(R.id.layout_article));
        activity.onBackPressed();
        assertTrue(shown(R.id.layout_recipes));
        activity.onBackPressed();
        assertTrue(shown(R.id.layout_recipes));

        tap(R.id.navigation_contact);
        // Back from Contact returns to Recipes, the tab that was shown before it.
        activity.onBackPressed();
        assertTrue(shown(R.id.layout_recipes));
        assertFalse(shown(R.id.layout_contact));
    }

    @Test
    public void closedInterstitialIsReplacedAndHomeAdWaitsForOneLoaded() {
        InterstitialAd first = activity.mInterstitialAd;
        // Closing the interstitial makes the activity create a new InterstitialAd object.
        first.getAdListener().onAdClosed();
        assertNotSame(first, activity.mInterstitialAd);
        // Called straight after the replacement, this leaves showedAdOnceInHome false.
        activity.showAdOnceInHome(null);
        assertFalse(activity.showedAdOnceInHome);
    }

    @Test
    public void loadDataAndContainsImage() {
        assertEquals("Postres", activity.LoadData("categories/postres/title.txt"));
        // A path that does not exist gives the text Empty.
        assertEquals("Empty", activity.LoadData("categories/none.txt"));
        // Returns the first name in array order that counts as an image, and "" when there is
        // none.
        assertEquals("image.jpg", activity.containsImage(new String[]{"title.txt", "image.jpg", "image.png"}));
        assertEquals("", activity.containsImage(new String[]{"title.txt"}));
    }
}
