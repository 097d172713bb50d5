/*
 * Runs a one-screen text translator. The user picks a source and a target language, types or
 * dictates text, and gets a translation in a result panel that can be spoken, copied or shared.
 * onViewCreated wires the ad units and views. initLanguages then fills the spinners, restores the
 * saved language pair and, if the fragment was created with text, translates it at once.
 * sourceLanguage and resultLanguage are the state that the spinners, swap, speech input and
 * translation all read and change; onResume reloads them from preferences and onPause saves them.
 * Counters on several actions decide when an AdMob interstitial, or else a Facebook one, is shown.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.raltevo.voicetranslator.englishtohinditranslator.MyApplication;
import com.raltevo.voicetranslator.englishtohinditranslator.R;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.async.SpeechAsync;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.async.TranslateAsync;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.utils.Const;
import com.raltevo.voicetranslator.englishtohinditranslator.controller.utils.KeyboardUtils;
import com.raltevo.voicetranslator.englishtohinditranslator.model.LangConstants;
import com.raltevo.voicetranslator.englishtohinditranslator.model.Language;

import java.util.ArrayList;
import java.util.Arrays;

public class SimpleTransFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener {

    // UI
    public ImageView ivSwap, ivSpeak, ivRun, ivVolume, ivClear, ivCopy, ivShare;
    public View vResult;
    public TextView tvResult;
    public EditText etSource;
    public LinearLayout view;

    //adMob
    public AdView adView;
    public InterstitialAd interstitialAd;
    public ImageView ivCamera, ivFile;

    public ImageView ivFlag, ivFlagR;
    public TextView tvLang, tvLangR;

    //Facebook ads
    public com.facebook.ads.AdView adViewBanner;
    public com.facebook.ads.InterstitialAd interstitialAdFacebook;


    // data
    public MaterialSpinner spSource, spResult;
    /**
     * The source lists come straight from LangConstants. The result lists are the same arrays
     * without index 0, so result position p matches full-list index p+1; with four languages,
     * result position 0 is full index 1.
     */
    public String[] langNames, langCodes, resultLangNames, resultLangCodes;
    public int[] langFlags, resultLangFlags;
    /**
     * Created in loadSavedLanguages. The spinner listeners and swapLanguages change their fields
     * in place.
     */
    public Language sourceLanguage, resultLanguage;
    /**
     * Text handed in through getInstance; when it is non-empty, it is translated as soon as the
     * languages are loaded.
     */
    public String inputText;

    /**
     * These counters drive interstitial display. runCount only ever grows, so it triggers an ad on
     * the first translate only; the other counters reset when they reach their threshold.
     */
    public int runCount = 0;
    public int clearCount = 0;
    public int swapCount = 0;
    public int translateCount = 0;

    /**
     * Stores the input under the "translate" key, which onCreate reads back. A null input is
     * allowed, and initLanguages treats it as nothing to translate.
     */
    public static SimpleTransFragment getInstance(String input) {
        SimpleTransFragment simpleTransFragment = new SimpleTransFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("translate", input);
        simpleTransFragment.setArguments(bundle);
        return simpleTransFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_trans, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // onCreate runs before onViewCreated, so inputText is set by the time initLanguages checks
        // it.
        inputText = (String) bundle.getSerializable("translate");

    }

    /**
     * Sets up the AdMob banner and interstitial, then the Facebook interstitial and banner, then
     * finds each control and registers this fragment as its click or editor listener. The Facebook
     * banner goes into the activity's banner_container, not into this fragment's view, which is
     * why onDestroyView removes it from there.
     */
    public final void initViews(View view) {
        MobileAds.initialize(view.getContext(), getResources().getString(R.string.ads_id));
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //init AdMob interstitialAd ads
        interstitialAd = new InterstitialAd(view.getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Reloading after close keeps a fresh interstitial ready for the next counter
                // threshold.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // fall back to the Facebook banner
                adView.setVisibility(View.GONE);
                // banner_container belongs to the activity layout and holds the Facebook banner
                // added further down, so making it visible shows that banner in place of the
                // failed AdMob one.
                LinearLayout banner_container = getActivity().findViewById(R.id.banner_container);
                banner_container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // When AdMob loads, the Facebook container is hidden again, so the AdMob banner is
                // the one shown.
                LinearLayout banner_container = getActivity().findViewById(R.id.banner_container);
                banner_container.setVisibility(View.GONE);
            }
        });

        //ads facebook
        interstitialAdFacebook = new com.facebook.ads.InterstitialAd(getContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        interstitialAdFacebook.loadAd();
        interstitialAdFacebook.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading after dismissal keeps a Facebook interstitial ready as the fallback
                // for when AdMob has none loaded.
                interstitialAdFacebook.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is retried straight away, so a later threshold can still find a
                // Facebook ad.
                interstitialAdFacebook.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        adViewBanner = new com.facebook.ads.AdView(getContext(), "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout banner_container = getActivity().findViewById(R.id.banner_container);
        banner_container.addView(adViewBanner);
        adViewBanner.loadAd();

        // Find views
        spSource = view.findViewById(R.id.spSource);
        spResult = view.findViewById(R.id.spResult);
        // Both spinners are disabled here; their selection is still set from code through
        // setSelectedIndex in the two update methods.
        spSource.setEnabled(false);
        spResult.setEnabled(false);
        this.view = view.findViewById(R.id.view);
        ivFlag = view.findViewById(R.id.ivFlag);
        tvLang = view.findViewById(R.id.tvLang);
        ivFlagR = view.findViewById(R.id.ivFlagR);
        tvLangR = view.findViewById(R.id.tvLangR);
        ivSwap = view.findViewById(R.id.ivSwap);
        ivSwap.setOnClickListener(this);
        etSource = view.findViewById(R.id.etSource);
        etSource.setOnEditorActionListener(this);
        ivClear = view.findViewById(R.id.ivClear);
        ivClear.setOnClickListener(this);
        ivSpeak = view.findViewById(R.id.ivSpeak);
        ivSpeak.setOnClickListener(this);
        ivRun = view.findViewById(R.id.ivRun);
        ivRun.setOnClickListener(this);
        ivCamera = view.findViewById(R.id.ivCamera);
        ivCamera.setOnClickListener(this);
        ivFile = view.findViewById(R.id.ivFile);
        ivFile.setOnClickListener(this);
        vResult = view.findViewById(R.id.vResult);
        // The result panel starts hidden and is shown once a translation is started.
        vResult.setVisibility(View.INVISIBLE);
        tvResult = view.findViewById(R.id.tvResult);
        ivVolume = view.findViewById(R.id.ivVolume);
        ivVolume.setOnClickListener(this);
        ivCopy = view.findViewById(R.id.ivCopy);
        ivCopy.setOnClickListener(this);
        ivShare = view.findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Audience Network is initialized before initViews creates the Facebook ad objects that
        // depend on it.
        AudienceNetworkAds.initialize(getContext());
        initViews(view);
        initLanguages();

    }

    /**
     * Must run after initViews, because it fills spSource and spResult. It calls
     * loadSavedLanguages so that sourceLanguage and resultLanguage exist before any selection
     * listener can fire.
     */
    public final void initLanguages() {
        langNames = LangConstants.arrLang;
        langCodes = LangConstants.arrCode;
        langFlags = LangConstants.arrFlag;
        resultLangNames = Arrays.copyOfRange(LangConstants.arrLang, 1, LangConstants.arrLang.length);
        resultLangCodes = Arrays.copyOfRange(LangConstants.arrCode, 1, LangConstants.arrCode.length);
        resultLangFlags = Arrays.copyOfRange(LangConstants.arrFlag, 1, LangConstants.arrFlag.length);

        spSource.setItems(langNames);
        spResult.setItems(resultLangNames);

        spSource.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // For the source spinner, position indexes the full name, code and flag arrays.
                sourceLanguage.setCode(langCodes[position]);
                sourceLanguage.setLang(langNames[position]);
                sourceLanguage.setFlag(langFlags[position]);
                updateSourceLanguageUi();
            }
        });

        spResult.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // For the result spinner, position indexes the shortened result arrays, so it must
                // be paired with resultLang* and not with the full arrays.
                resultLanguage.setFlag(resultLangFlags[position]);
                resultLanguage.setLang(resultLangNames[position]);
                resultLanguage.setCode(resultLangCodes[position]);
                updateResultLanguageUi();
            }
        });
        loadSavedLanguages();
        // translate the text passed in through the arguments
        if (!TextUtils.isEmpty(inputText) && !inputText.equals("")) {
            // While the soft keyboard is up the result panel is hidden, and it comes back when the
            // keyboard closes; see setResultVisible.
            KeyboardUtils.addKeyboardToggleListener(getActivity(), new KeyboardUtils.SoftKeyboardToggleListener() {
                @Override
                public void onToggleSoftKeyboard(boolean isVisible) {
                    setResultVisible(isVisible);
                }
            });
            etSource.setText(inputText);
            translate();
        }
    }

    /**
     * Builds new Language objects from the names stored in preferences, with English and Hindi as
     * defaults. Each name is looked up in its own list to get the matching code and flag. It is
     * called from initLanguages and again on each onResume, replacing both objects each time.
     */
    public final void loadSavedLanguages() {
        String target = "example.translator.simple.settings";
        SharedPreferences pref = getActivity().getSharedPreferences(target, Context.MODE_PRIVATE);

        String langName = pref.getString("lang", "English");
        // The lookup uses the display name, so a stored name must exactly match an entry of
        // langNames.
        int index = Arrays.asList(langNames).indexOf(langName);
        String code = langCodes[index];
        int flag = langFlags[index];
        sourceLanguage = new Language(langName, code, flag);

        String langR = pref.getString("langR", "Hindi");
        // The target name is looked up in the shortened result list, whose indexes line up with
        // resultLangCodes and resultLangFlags.
        index = Arrays.asList(resultLangNames).indexOf(langR);
        String codeR = resultLangCodes[index];
        int flagR = resultLangFlags[index];
        resultLanguage = new Language(langR, codeR, flagR);

        updateSourceLanguageUi();
        updateResultLanguageUi();
    }

    /**
     * Writes only the two display names, which loadSavedLanguages turns back into codes and flags.
     * clear() first drops any other keys in this preferences file, and commit() writes
     * synchronously, so the values are stored before onPause returns.
     */
    public final void saveLanguages() {
        String target = "example.translator.simple.settings";
        SharedPreferences pref = getActivity().getSharedPreferences(target, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.putString("lang", sourceLanguage.getLang());
        editor.putString("langR", resultLanguage.getLang());
        editor.commit();
    }


    /**
     * Brings the spinner selection, flag image and label in line with sourceLanguage after any
     * change to it.
     */
    public final void updateSourceLanguageUi() {
        spSource.setSelectedIndex(Arrays.asList(langNames).indexOf(sourceLanguage.getLang()));
        ivFlag.setImageResource(sourceLanguage.getFlag());
        tvLang.setText(sourceLanguage.getLang());
    }

    /**
     * Does the same for resultLanguage, looking the name up in the shortened result list so the
     * spinner index matches.
     */
    public final void updateResultLanguageUi() {
        spResult.setSelectedIndex(Arrays.asList(resultLangNames).indexOf(resultLanguage.getLang()));
        ivFlagR.setImageResource(resultLanguage.getFlag());
        tvLangR.setText(resultLanguage.getLang());
    }


    /**
     * Routes each registered control to its action by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                clearInput();
                break;
            case R.id.ivCopy:
                copyResult();
                break;
            case R.id.ivRun:
                translate();
                break;
            case R.id.ivShare:
                shareResult();
                break;
            case R.id.ivSpeak:
                startSpeechRecognition();
                break;
            case R.id.ivSwap:
                swapLanguages();
                break;
            case R.id.ivVolume:
                speakText();
                break;
            default:
                break;
        }
    }

    /**
     * Only the keyboard's search action translates and hides the keyboard. Returning false leaves
     * the event to the default handling as well.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            translate();
            InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }


    public final void swapLanguages() {
        // "Auto Detect" language can't be swap
        if (sourceLanguage == null || resultLanguage == null || sourceLanguage.getLang().equals("Auto Detect")) {
            return;
        }

        // Swaps the field values between the two existing Language objects instead of swapping
        // references, then refreshes both sides of the UI.
        String code = sourceLanguage.getCode();
        String lang = sourceLanguage.getLang();
        int flag = sourceLanguage.getFlag();
        sourceLanguage.setCode(resultLanguage.getCode());
        sourceLanguage.setLang(resultLanguage.getLang());
        sourceLanguage.setFlag(resultLanguage.getFlag());
        resultLanguage.setCode(code);
        resultLanguage.setLang(lang);
        resultLanguage.setFlag(flag);

        updateSourceLanguageUi();
        updateResultLanguageUi();


        // Every sixth swap shows an interstitial, AdMob first and Facebook as fallback. The
        // counter resets even if neither ad was loaded, so a missed ad waits another six swaps.
        if (++swapCount == 6) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else if (interstitialAdFacebook.isAdLoaded()) {
                interstitialAdFacebook.show();
            }
            swapCount = 0;
        }
    }

    public final void clearInput() {
        etSource.setText("");

        // Follows the same pattern with a threshold of nine clears, resetting whether or not an ad
        // was shown.
        if (++clearCount == 9) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else if (interstitialAdFacebook.isAdLoaded()) {
                interstitialAdFacebook.show();
            }
            clearCount = 0;
        }
    }

    /**
     * Asks the system recognizer for speech in the source language's code. Request code 1 links
     * the reply to onActivityResult.
     */
    public final void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguage.getCode());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, sourceLanguage.getCode());

        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Opps! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognition result is used. It fills the input but does not
                    // start a translation.
                    etSource.setText(result.get(0));

                }
                break;
            }

        }
    }

    /**
     * Hides the soft keyboard from the focused view, or else from the layout held in the view
     * field. Any exception is only printed.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                im.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } else {
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks two ad counters, then sends the trimmed input to TranslateAsync, which writes into
     * tvResult. Input that is blank after trimming still counts toward the ad thresholds but
     * starts no translation.
     */
    public void translate() {
        hideKeyboard();

        // runCount is never reset, so this branch fires on the first translate only.
        if (++runCount == 1) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else if (interstitialAdFacebook.isAdLoaded()) {
                interstitialAdFacebook.show();
            }
        }
        // The sixth call shows an ad and resets translateCount, and the twelfth shows one again.
        // On the very first call runCount has already triggered an ad, while translateCount is
        // only 1.
        if (++translateCount == 6) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else if (interstitialAdFacebook.isAdLoaded()) {
                interstitialAdFacebook.show();
            }
            translateCount = 0;
        }

        String query = etSource.getText().toString().trim();
        if (!query.equals("")) {
            // When Const reports a usable config, translation starts directly. Otherwise the
            // remote config is fetched first and the translation runs from the fetch callback.
            if (Const.checkFirebaseSuccessful()) {
                new TranslateAsync(getActivity(), query, sourceLanguage.getCode(), resultLanguage.getCode(), tvResult).translate();
                vResult.setVisibility(View.VISIBLE);
            } else {
                fetchCallback(getActivity(), query);
            }

        }
    }

    /**
     * Fetches Firebase Remote Config, activates it and copies two string values into Const before
     * translating the query. The listener is tied to the activity, and on a failed fetch nothing
     * is translated or shown.
     */
    public void fetchCallback(Activity activity, String query) {
        // Cache lifetime in seconds, so 3600 is one hour.
        long cacheExpiration = 3600;
        MyApplication.mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            MyApplication.mFirebaseRemoteConfig.activateFetched();
                            Const.TRANSLATE_GOOGLE = MyApplication.mFirebaseRemoteConfig.getString("TRANSLATE_GOOGLE");
                            Const.getDataParam = MyApplication.mFirebaseRemoteConfig.getString("getDataParam");
                            Log.i("SimpletransFragment", Const.TRANSLATE_GOOGLE);


                            new TranslateAsync(getActivity(), query, sourceLanguage.getCode(), resultLanguage.getCode(),
                                    tvResult).translate();
                            vResult.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up the pair that onPause saved.
        loadSavedLanguages();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on each pause keeps the last language pair for the next loadSavedLanguages.
        saveLanguages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews adds a new banner with each view, so this view's banner and interstitial go.
        ((LinearLayout) getActivity().findViewById(R.id.banner_container)).removeView(adViewBanner);
        adViewBanner.destroy();
        interstitialAdFacebook.destroy();
    }

    /**
     * The mapping is inverted: a visible keyboard hides the result panel, and a hidden keyboard
     * shows it.
     */
    public final void setResultVisible(boolean isVisible) {
        if (isVisible) {
            vResult.setVisibility(View.GONE);
        } else {
            vResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Speaks the shown translation in the target language through SpeechAsync; empty text is
     * ignored.
     */
    public final void speakText() {
        String text = tvResult.getText().toString().trim();
        if (!text.equals("")) {
            new SpeechAsync(getActivity(), text, resultLanguage.getCode()).execute();
        }
    }

    /**
     * Copies the trimmed translation to the clipboard, using the copied string as the clip label,
     * and confirms with a toast.
     */
    public final void copyResult() {
        String text = tvResult.getText().toString().trim();
        if (!text.equals("")) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.copied), text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), getString(R.string.copied), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the trimmed translation as plain text through the system chooser, titled with the
     * share string followed by an ellipsis.
     */
    public final void shareResult() {
        String text = tvResult.getText().toString().trim();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_app) + "..."));
    }
}
