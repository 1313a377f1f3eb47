/*
 * Implements an Android input method: an on-screen keyboard with a native layout (language 0) and
 * an English layout (language 1), each with email, caps and symbol pages, plus a numeric pad, an
 * emoji page and popups for emoji and voice input. Every key from the keyboard view, and printable
 * hardware keys, reach onKey, which commits separators, switches layouts for negative codes and
 * hands ordinary characters to handleCharKey. With prediction on, handleCharKey builds
 * composingBuffer as the editor's composing text and fills the prediction list from the
 * dictionary. The word is committed by a separator, a tapped suggestion (pickCompletion then
 * commitCandidate), an editor action or a cursor move. onStartInput chooses the modes and layout
 * for each field, and onStartInputView rebuilds the whole view only when the saved theme number
 * changes.
 */
package com.almefen.easy.khmer.keyboard.servicesk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.Modelk.DictionaryModelk;
import com.almefen.easy.khmer.keyboard.Utilsk.CaseMatcher;
import com.almefen.easy.khmer.keyboard.Utilsk.PermissionChecker;
import com.almefen.easy.khmer.keyboard.datak.AppConstantkKt;
import com.almefen.easy.khmer.keyboard.viewk.activityk.PermissonActivityk;
import com.almefen.easy.khmer.keyboard.viewk.activityk.SettingDashboardActivityk;
import com.almefen.easy.khmer.keyboard.viewk.activityk.VoiceInputPopup;
import com.almefen.easy.khmer.keyboard.viewk.customViewsk.MyLatinKeyboardViewk;
import com.almefen.easy.khmer.keyboard.viewk.customViewsk.CandidateView;
import com.almefen.easy.khmer.keyboard.viewk.customViewsk.CustomKeyboard;
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.EmojiconPopup;
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.EmojiconSelector;
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.Emojicon;
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.KeyboardTheme;

import easy.common.app.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Main Input Method Service.
 * This class handles all input, suggestions, voice, emoji and keyboard switching.
 */
@SuppressLint("NewApi")
public class SeviceBatak extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {
	/** The running service, set in onCreate(). */
	public static Context instance;
	private static final List<String> COMMON_WORDS = new ArrayList<>();
	/** Current Emoji popup instance. */
	EmojiconPopup emojiPopup;

	/** Shared preferences (for theme and language selection). */
	SharedPreferences prefs;

	/**
	 * Built from the same XML as symbolsArabic2Keyboard but as its own instance, so the reference
	 * checks in toggleShift and switchKeyboardNext treat it as a separate page with its own
	 * transitions.
	 */
	private CustomKeyboard fallbackKeyboard;
	/** Root view inflated for the selected theme. */
	public LinearLayout inputLayout;

	/** Main custom keyboard view. */
	public MyLatinKeyboardViewk keyboardView;

	/** Container holding the header bar and the keyboard. */
	public LinearLayout keyboardContainer;
	/**
	 * The word being typed and not yet committed. It is mirrored into the editor as composing text
	 * and used as the dictionary query. It is emptied after a commit, when input starts or
	 * finishes, and when the cursor leaves the composing region.
	 */
	public StringBuilder composingBuffer = new StringBuilder();
	/** Menu bar that appears at the top of the keyboard (emoji, mic, settings...). */
	RelativeLayout menuLayout;
	/** Bar with the top buttons, swapped with the predictions list. */
	RelativeLayout buttonsTopLayout;
	private ImageView micButton;
	private ImageView emoticonButton;

	private ImageView settingsButton;
	Context appContext;

	private ImageView themeButton;
	TextView adLabel;
	/** Active input language: 0 for the native layout, 1 for English. */
	public int language = 1;
	/**
	 * Editor width from getMaxWidth when the layouts were last built; onInitializeInterface
	 * rebuilds every CustomKeyboard only when this value changes.
	 */
	private int lastMaxWidth;

	/**
	 * Resource string of characters that are also in wordSeparators but go through handleCharKey
	 * as characters, instead of flushing the word and being sent as keys.
	 */
	private String specialSeparators;
	/** Set while the native caps layout is locked. */
	private boolean shiftLocked = false;
	/** Aggregated string of word separators loaded from resources. */
	private String wordSeparators;
	/**
	 * True while the field takes an email address. Predictions stay hidden, the email pages are
	 * chosen and auto-shift is skipped.
	 */
	boolean emailMode = false;
	/** Timestamp of last backspace (used for sound/vibration throttling). */
	long lastBackspaceTime = 0;
	/** Whether a word was picked from the suggestions. */
	public boolean wordSelected;
	/**
	 * Set to ADD_SPACE by pickCandidate and pickCompletion so that commitCandidate adds a space
	 * after the chosen word; commitCandidate puts it back to empty after using it.
	 */
	private String pendingAction = ""; // or "ADD_SPACE"
	/**
	 * Mirrors the shift state that updateShiftState and toggleShift set on the English layout;
	 * those methods read this flag instead of asking the view.
	 */
	private boolean shifted;   // local shift flag kept for some logic
	private CustomKeyboard symbolsEng2Keyboard;

	/** Extra symbols keyboard for Urdu. */
	private CustomKeyboard urduExtraSymbolsKeyboard;

	private CustomKeyboard symbolsArabicKeyboard;

	private CustomKeyboard symbolsArabic2Keyboard;
	private CustomKeyboard urduSymbolsKeyboard;
	/**
	 * Completions supplied by the editor through onDisplayCompletions. pickCandidate and
	 * pickCompletion commit from this array only in fullscreen mode and only for an index inside
	 * its bounds.
	 */
	private CompletionInfo[] completions;

	/**
	 * Theme colour and drawable chosen in onCreateCandidatesView; each WordsAdapter gets them, and
	 * the language button uses them.
	 */
	int candidateTextColor;
	WordsAdapter wordsAdapter;
	Drawable candidateBackground;
	public Button languageButton;
	private CustomKeyboard symbolsEngKeyboard;
	VoiceInputPopup speechPopup;
	RecognitionProgressView speechView;
	/**
	 * Set once in onCreate. When false the mic button shows a not-supported toast instead of
	 * starting recognition.
	 */
	boolean speechAvailable;
	private SpeechRecognizer speechRecognizer2;
	/**
	 * Read by the auto-caps checks. When true, the editor's cursor caps mode is not queried and
	 * autoCaps is forced on.
	 */
	private boolean capsEnabled;
	/** Active theme/layout selection (0..19). */
	int layoutStyle = 0;
	/**
	 * Variation bits of the current field's input type, stored in onStartInput for the email and
	 * web checks there.
	 */
	int inputVariation = 0;
	/**
	 * Voice recognition state.
	 */
	public boolean listening = false;
	Intent speechIntent;
	public SpeechRecognizer speechRecognizer;
	private CustomKeyboard qwertyEngShiftKeyboard;
	private CustomKeyboard engShiftEmailKeyboard;
	boolean englishUi;
	private CustomKeyboard symbolsArabicExtraKeyboard;
	/**
	 * Theme the input view was last built with. It is -1 until the first build, so the first
	 * onStartInputView always builds a view.
	 */
	int lastLayoutStyle = -1;
	RecyclerView predictionView;
	/**
	 * True for number, date/time and phone fields. Symbol and shift keys then lead to
	 * numpadKeyboard instead of a symbol page.
	 */
	Boolean numericMode = Boolean.FALSE;
	EditorInfo currentEditorInfo;
	private CustomKeyboard currentKeyboard;
	private CustomKeyboard numpadKeyboard;
	private CustomKeyboard qwertyEngKeyboard;
	private CustomKeyboard engEmailKeyboard;
	private CustomKeyboard qwertyEngCapsKeyboard;
	private CustomKeyboard engCapsEmailKeyboard;
	private CustomKeyboard emojiKeyboard;
	/**
	 * Shift and alt state for hardware keys, kept with MetaKeyKeyListener across key down and up,
	 * and reset to 0 when a field starts fresh.
	 */
	long metaState;
	private List<String> pendingSuggestions;
	private DictionaryModelk dictionary;
	private CandidateView candidateView;
	/**
	 * Whether the next letter should be capital, from capsEnabled or the editor's cursor caps
	 * mode. In onKey, a capital A to Z typed while this is false sends the keyboard back to the
	 * lowercase English layout.
	 */
	private boolean autoCaps;
	private CustomKeyboard qwertyArbKeyboard;
	private CustomKeyboard arabicEmailKeyboard;
	private CustomKeyboard qwertyArbCapsKeyboard;
	private CustomKeyboard arabicEmail2Keyboard;
	private boolean keyPreviewEnabled;
	List<String> completionList;

	private Vibrator vibrator;
	/**
	 * When true, a non-word character typed after a word commits the first suggestion in place of
	 * the raw typed text.
	 */
	private boolean autoComplete;
	/**
	 * Set in onStartInput for auto-complete fields shown fullscreen. While it is set, candidates
	 * come from the editor's completions and the suggestion-bar refresh methods return at once.
	 */
	private boolean fullscreen;
	/**
	 * From the prediction preference. When false, characters are committed one by one and no
	 * composing word is built. onStartInput sets it to true before the text branch reads the
	 * preference again.
	 */
	private boolean predictionEnabled;
	NativeAdView adView;
	private String[][] wordChoices;
	public boolean vibrateEnabled;
	public boolean soundEnabled;

	/**
	 * Vibrates for 70 ms: on API 26 and later through a one-shot effect at the default amplitude,
	 * before that through the older call that takes milliseconds.
	 */
	@SuppressLint("MissingPermission")
	public void vibrate() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));

		} else {

			vibrator.vibrate(70);

		}

	}

	/**
	 * Update composingBuffer and apply dictionary completions.
	 *
	 * @param ch the character to append to the composing buffer
	 */
	public void handleCharKey(int ch) {
		// Play feedback
		if (vibrateEnabled) {
			vibrate();
		}
		if (soundEnabled) {
			playClick((char) ch);
		}

		// Shift is applied only while the keyboard view is on screen, so a character that arrives
		// while the view is hidden keeps the case it came with.
		if (isInputViewShown()) {
			if (keyboardView.isShifted()) {
				ch = Character.toUpperCase(ch);
			}
		}

		// Without prediction each character is committed at once. Shift is still refreshed unless
		// the field takes an email address, so the English layout can drop shift after the first
		// letter.
		if (!predictionEnabled) {
			commitCodePoint(ch);
			if (!this.emailMode) {
				updateShiftState(getCurrentInputEditorInfo());
			}
			return;
		}

		try {
			// --- Update dictionary suggestions ---
			if (numericMode || emailMode) {
				// In numeric and email fields characters are committed at once, so no composing
				// word or prediction bar appears there.
				commitCodePoint(ch);

			} else {
				// The bar is set from the buffer as it was before this character. The first letter
				// of a new word therefore hides it, and the dictionary call below shows it again
				// when it returns matches.
				if (composingBuffer.length() > 0 && !emailMode) {
					showPredictions();
				} else {
					hidePredictions();
				}
				// Letters, digits and combining signs (Khmer vowel signs, COENG) extend the word; any
				// other character ends it.
				if (isWordChar(ch)) {
					composingBuffer.append((char) ch);
					try {
						updateCompletionsWithDictionary();
					} catch (NullPointerException e) {
						e.printStackTrace();
					}


				} else {
					// A non-word character ends the word. With autoComplete the first candidate
					// (index 0) is committed, otherwise the typed text as it is, and then the
					// character itself follows. Example: with 'teh' composed, completionList
					// ['the', 'tea'] and autoComplete on, typing ',' gives 'the,'.
					if (autoComplete) {
						commitCandidate(getCurrentInputConnection(), 0);
					} else {
						getCurrentInputConnection().commitText(composingBuffer, 1);
					}
					commitCodePoint(ch);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shift is refreshed after each character in non-email fields, so an empty field starts
		// shifted and typed text turns shift off.
		if (!this.emailMode) {
			updateShiftState(getCurrentInputEditorInfo());
		}


	}

	/**
	 * Character.toChars turns a code point above U+FFFF into a surrogate pair. The whole code
	 * point is committed as one string, so 0x1F600 becomes two chars in a single commit.
	 */
	private void commitCodePoint(int ch) {
		getCurrentInputConnection().commitText(String.valueOf(Character.toChars(ch)), 1);

	}

	/**
	 * Replaces the editor's composing region with text and places the cursor after it; null is
	 * ignored.
	 */
	public void setComposingWord(String text) {
		if (text != null) {
			getCurrentInputConnection().setComposingText(text, 1);
		}
	}

	/**
	 * Update the suggestion list for the current composingBuffer.
	 */

	void updateSuggestionsFromBuffer() {
		try {


			// In fullscreen mode the editor's own completions fill the bar, so this refresh does
			// nothing there.
			if (fullscreen)
				return;
			if (composingBuffer.length() <= 0) {
				hidePredictions();
				this.showCandidateList(null, null, false, false);
			} else {

				if (!this.emailMode) {
					showPredictions();

					// Builds the list from the pending suggestions followed by the typed word as
					// the last entry. With no pending suggestions it holds only the typed word, so
					// composing 'ca' shows ['ca'].
					completionList = new ArrayList<>();
					if (pendingSuggestions != null && pendingSuggestions.size() > 0) {
						String word = null;
						for (int i = 0; i < pendingSuggestions.size(); i++) {
							word = pendingSuggestions.get(i);

							completionList.add(word);
						}
						this.showCandidateList(completionList, wordChoices, true, true);
					}
					completionList.add(composingBuffer.toString());
					this.showCandidateList(completionList, wordChoices, true, true);
				} else {
					hidePredictions();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refresh suggestion list using current input word.
	 */
	private void refreshDictionarySuggestions() {


		final InputConnection connection = getCurrentInputConnection();
		// The buffer is sent as composing text before the lookup, so the editor shows the current
		// word as composing while suggestions are computed.
		connection.setComposingText(composingBuffer, 1);
		// The dictionary is queried with the lowercased buffer. Each result then goes through
		// CaseMatcher.matchCase together with the typed text and is stored back at the same index,
		// so the list order stays as the dictionary returned it.
		completionList = dictionary.complete(composingBuffer.toString().toLowerCase());
		int index = completionList.size();
		String typed = composingBuffer.toString();
		for (index = 0; index < completionList.size(); index++) {
			String word = completionList.get(index);
			completionList.set(index, CaseMatcher.matchCase(typed, word));
		}
		// showCandidateView only shows or hides the framework's candidates area. The prediction
		// RecyclerView is not refilled on this path, unlike updateCompletionsWithDictionary.
		showCandidateView(completionList, null, true, true);

	}
	/**
	 * Logs its arguments and shows the framework candidates area only when the list has at least
	 * one entry, hiding it for null or empty. wordChoices and the two flags affect only the log
	 * output.
	 */
	public void showCandidateView(List<String> completions, String[][] wordChoices
			, boolean typedWordValid, boolean haveMinimalSuggestion) {
		System.out.println("completions>> " + completions);
		System.out.println("wordChoices>> " + wordChoices);

		System.out.println("completions>> " + typedWordValid);
		System.out.println("typedWordValid>> " + haveMinimalSuggestion);


		setCandidatesViewShown(completions != null && completions.size() > 0);
	}
	/**
	 * Commit the selected candidate into the editor.
	 *
	 * @param c             InputConnection
	 * @param defaultIndex  fallback index when auto-completion triggers
	 */
	private void commitCandidate(final InputConnection c, int defaultIndex) {


		// With an empty buffer there is nothing to commit: the bar is hidden and completionList
		// stays as it is.
		if (composingBuffer.length() <= 0) {
			hidePredictions();
			return;
		}
		if (this.emailMode) {
			hidePredictions();
			return;
		}
		showPredictions();

		String selected = null;
		// Commits the entry at defaultIndex, with a trailing space when pendingAction is
		// ADD_SPACE. Example: completionList ['hello', 'help'], index 1 and ADD_SPACE commit 'help
		// ' and clear pendingAction. An index outside the list commits the typed buffer instead.
		if (completionList != null &&
				completionList.size() > defaultIndex) {
			selected = completionList.get(defaultIndex);
			if(pendingAction.equals("ADD_SPACE")){
				c.commitText(selected +" " , 1);
				pendingAction="";
			}else{
				c.commitText(selected, 1);

			}


		} else {
			c.commitText(composingBuffer, 1);
		}

		// Emptying the buffer makes the next letter start a new word. refreshCandidates then finds
		// the buffer empty and hides the framework candidates area.
		composingBuffer.setLength(0);
		// clear suggestions
		refreshCandidates();

	}
	/**
	 * Keeps the framework candidates area in step with composingBuffer. With text it is shown with
	 * the pending suggestions, or else with the typed word alone; with no text it is hidden. It
	 * does nothing in fullscreen mode.
	 */
	private void refreshCandidates() {

		try {


			if (fullscreen)
				return;
			if (composingBuffer.length() > 0) {
				this.setCandidatesViewShown(true);

				completionList = new ArrayList<>();
				if (pendingSuggestions != null && pendingSuggestions.size() > 0) {
					String word = null;
					for (int i = 0; i < pendingSuggestions.size(); i++) {
						word = pendingSuggestions.get(i);

						completionList.add(word);
					}
					this.showCandidateView(completionList, wordChoices, true, true);
					return;

				}
				completionList.add(composingBuffer.toString());

				this.showCandidateView(completionList, wordChoices, true, true);

			} else {
				this.setCandidatesViewShown(false);
				this.showCandidateView(null, null, false, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Same lookup and re-casing as refreshDictionarySuggestions, but the results go to
	 * showCandidateList, which fills the prediction RecyclerView and hides it when the dictionary
	 * returns nothing. handleCharKey and handleBackspace use this path after each change to the
	 * buffer.
	 */
	private void updateCompletionsWithDictionary() {
		completionList = new ArrayList<>();
		final InputConnection connection = getCurrentInputConnection();
		connection.setComposingText(composingBuffer, 1);
		completionList = dictionary.complete(composingBuffer.toString().toLowerCase());

		for (int i = 0; i < completionList.size(); i++) {

			String dicWord = completionList.get(i);
			String typed = composingBuffer.toString();
			String bestCompletion = CaseMatcher.matchCase(typed, dicWord);
			completionList.set(i, bestCompletion);
		}
		showCandidateList(completionList, null, true, true);
	}

	/**
	 * Letters, digits and combining marks belong to a word. Example: 'a' (LOWERCASE_LETTER) and
	 * '7' (DECIMAL_DIGIT_NUMBER) extend the word, while ',' (OTHER_PUNCTUATION) or ' '
	 * (SPACE_SEPARATOR) ends it.
	 */
	private boolean isWordChar(int ch) {
		int type = Character.getType(ch);
		return Character.isLetter(ch) || Character.isDigit(ch) || type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK;
	}


	/**
	 * Check if a key code represents a word separator (space/punctuation).
	 */
	public boolean isWordSeparator(int code) {

		// The code is cast to char, so only its low 16 bits are matched against the separator
		// string. wordSeparators is loaded in onCreate, before any key can arrive.
		return wordSeparators.contains(String.valueOf((char) code));

	}

	/**
	 * Best-effort internet connectivity check.
	 */
	private boolean isNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager)
					getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			// A network that is connected or still connecting counts as available. Any exception
			// while asking, including a missing service, returns false.
			return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Send a simple key event to the editor.
	 */
	private void sendKeyCode(int keyCode) {
		// A down and an up event are both sent so the editor sees a complete key press. The events
		// carry no meta state, so they arrive unshifted.
		getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * Load preferences controlling vibration and sound.
	 */
	private void loadVibrateSoundPrefs() {
		vibrateEnabled = PrefsHelper.getInstance(appContext).getBoolean("prefVibrate");
		soundEnabled = PrefsHelper.getInstance(appContext).getBoolean("prefSound");
	}

	/**
	 * keypress sound (based on system feedback). *
	 */
	public void playClick(Object keyCode) {
		// Plays the system's standard key-click effect at half volume through AudioManager.
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		am.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);

	}


	/**
	 * Reads the preference that decides whether a word-ending character commits the first
	 * suggestion or the typed text.
	 */
	private void loadAutoCompletePref() {
		autoComplete = PrefsHelper.getInstance(appContext).getBoolean("prefAutoComplate");
	}

	private void loadKeyPreviewPref() {
		keyPreviewEnabled = PrefsHelper.getInstance(appContext).getBoolean("prefKeyPreview");
	}

	private void loadPredictionPref() {
		predictionEnabled = PrefsHelper.getInstance(appContext).getBoolean("prefPrediction");
		// The bar is hidden at once when prediction is switched off, so suggestions from before do
		// not stay on screen.
		if (!predictionEnabled) hidePredictions();


	}

	/**
	 * Code 10 becomes an Enter key event and '0' to '9' become KEYCODE_0 to KEYCODE_9 events, so
	 * the editor sees real keys. For '7' that is 55 - 48 + KEYCODE_0 = KEYCODE_7. Any other code
	 * is committed as a single char.
	 */
	private void commitKeyOrChar(int code) {
		if (code == 10) {

			sendKeyCode(KeyEvent.KEYCODE_ENTER);

		} else if (code >= '0' && code <= '9') {
			sendKeyCode(code - '0' + KeyEvent.KEYCODE_0);

		} else {
			getCurrentInputConnection().commitText(String.valueOf((char) code), 1);

		}
	}

	/**
	 * Chooses the layout and the language-button label from numericMode, language and emailMode.
	 * For English letters the length of the field's text sets shift: an empty field starts
	 * shifted, one with text unshifted. If the text can't be read the length stays 0, so the field
	 * is treated as empty.
	 */
	private void updateKeyboardForState() {
		int lengthNow = 0;
		try {

			final InputConnection connection = getCurrentInputConnection();
			String stringBefore = connection.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
			lengthNow = stringBefore.length();
		} catch (Exception e) {

		}

		if (numericMode) {
			if (language == 0) {
				// The button text is eng_ime while language 0 is active and label_arabic while
				// language 1 is; the button's click handler sets the same labels when it switches.
				languageButton.setText(R.string.eng_ime);

			} else {
				languageButton.setText(R.string.label_arabic);

			}
			keyboardView.setKeyboard(numpadKeyboard);

		} else {
			if (language == 0) {
				languageButton.setText(R.string.eng_ime);

				if (emailMode) {
					keyboardView.setKeyboard(arabicEmailKeyboard);
					this.hidePredictions();
				} else {

					keyboardView.setKeyboard(qwertyArbKeyboard);
				}
			} else {
				languageButton.setText(R.string.label_arabic);

				if (emailMode) {
					this.hidePredictions();
					keyboardView.setKeyboard(engEmailKeyboard);
					keyboardView.setShifted(false);
					shifted = false;
				} else {
					if (lengthNow <= 0) {
						keyboardView.setKeyboard(qwertyEngKeyboard);
						keyboardView.setShifted(true);
						shifted = true;
					} else {
						keyboardView.setKeyboard(qwertyEngKeyboard);
						keyboardView.setShifted(false);
						shifted = false;

					}

				}
			}

		}


	}


	/**
	 * The prediction list and the top button bar share one slot, so showing one makes the other
	 * invisible. INVISIBLE keeps each view's space in the layout, so the keyboard height does not
	 * change. Nothing happens until onCreateInputView has found predictionView.
	 */
	private void showPredictions() {

		try {
			if (predictionView != null && !predictionView.equals(null)) {
				predictionView.setVisibility(View.VISIBLE);
				buttonsTopLayout.setVisibility(View.INVISIBLE);

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Reverse of showPredictions: the button bar comes back and the list is hidden but keeps its
	 * space.
	 */
	private void hidePredictions() {
		try {

			if (predictionView != null && !predictionView.equals(null)) {
				predictionView.setVisibility(View.INVISIBLE);
				buttonsTopLayout.setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	/**
	 * Used for web edit text fields. It works out autoCaps from the editor (then forces it false
	 * for that variation) and sets the view's shift to passedShift whatever was worked out. It
	 * acts only while qwertyEngKeyboard is the current layout and never in email mode.
	 */
	private void setShiftFromEditor(EditorInfo editorInfo, Boolean passedShift) {
		if (editorInfo == null) return;
		if (keyboardView == null) return;

		// Check if we're using the English-only layout
		Keyboard current = keyboardView.getKeyboard();
		if (current != qwertyEngKeyboard) return;

		InputConnection ic = getCurrentInputConnection();
		EditorInfo currentInfo = getCurrentInputEditorInfo();
		int caps = 0;
		if (!capsEnabled && currentInfo != null && currentInfo.inputType != EditorInfo.TYPE_NULL) {

			// getCursorCapsMode returns nonzero when the editor wants a capital at the cursor, for
			// example at the start of a sentence in a field with the cap-sentences flag.
			caps = ic.getCursorCapsMode(editorInfo.inputType);

		}
		// Check if the field needs auto caps or if user enabled caps lock manually
		autoCaps = capsEnabled || caps != 0;

		// Disable auto caps for web edit text fields
		if ((editorInfo.inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
			autoCaps = false;
		}

		// Apply the passed shift state only if not in email mode
		if (!emailMode) {
			keyboardView.setShifted(passedShift);
		}
	}

	/**
	 * Auto-shift for the English letters page only (language 1 and qwertyEngKeyboard showing).
	 * When the editor asks for caps, shift turns on. Otherwise a field with text is unshifted, and
	 * an empty field flips the flag. The same flip is used when the field's text can't be read.
	 */
	private void updateShiftState(EditorInfo editorInfo) {
		if (editorInfo == null) return;
		if (keyboardView == null) return;

		// Check if we're using the English-only layout
		Keyboard current = keyboardView.getKeyboard();
		if (language == 1) {
			if (current == qwertyEngKeyboard) {
				InputConnection ic = getCurrentInputConnection();
				EditorInfo currentInfo = getCurrentInputEditorInfo();
				int caps = 0;
				if (!capsEnabled && currentInfo != null && currentInfo.inputType != EditorInfo.TYPE_NULL) {

					caps = ic.getCursorCapsMode(editorInfo.inputType);

				}
				// Check if the field needs auto caps or if user enabled caps lock manually
				autoCaps = capsEnabled || caps != 0;


				// Apply auto caps only if not in email mode
				if (!emailMode) {
					// When the editor asks for caps this branch only turns shift on and never
					// turns it off.
					if (autoCaps) {
						if (!shifted) {
							keyboardView.setShifted(true);
							shifted = true;

						}
					} else {
						try {
							InputConnection connection = getCurrentInputConnection();
							final String stringBefore = connection.getExtractedText(new ExtractedTextRequest(), 0).text.toString();

							// Example of the flip: after a backspace empties the field while
							// unshifted, shift turns on; a second call with the field still empty
							// turns it off again.
							if (stringBefore.length() > 0) {
								keyboardView.setShifted(false);
								shifted = false;
							} else {
								if (shifted||emailMode) {
									keyboardView.setShifted(false);
									shifted = false;
								}
								else {
									keyboardView.setShifted(true);
									shifted = true;

								}

							}

						} catch (NullPointerException e) {

							//Here we trip Keyboard state
							if (shifted||emailMode) {
								keyboardView.setShifted(false);
								shifted = false;
							}
							else {
								keyboardView.setShifted(true);
								shifted = true;

							}

						} catch (Exception e) {
							if (shifted||emailMode) {
								keyboardView.setShifted(false);
								shifted = false;
							}
							else {
								keyboardView.setShifted(true);
								shifted = true;

							}

						}

					}

				}
			}
		}
	}


	/**
	 * Key -101 goes back from the native caps page to qwertyArbKeyboard and clears shiftLocked. On
	 * any other layout it only gives feedback.
	 */
	private void leaveArabicCaps(int primaryCode) {

		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {

			playClick((char) primaryCode);

		}


		if (keyboardView != null && keyboardView.getKeyboard() == qwertyArbCapsKeyboard) {
			keyboardView.setKeyboard(qwertyArbKeyboard);
			shiftLocked = false;

		}


	}


	/**
	 * Handles key code 10 by the field's IME action. For search, go, send and next the typed
	 * buffer is committed or extended before that action is performed. DONE with autoComplete
	 * commits the first candidate through flushComposing. With prediction off, only the action
	 * runs for those cases.
	 */
	private void handleEditorAction(int primaryCode) {

		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}

		final InputConnection conn = getCurrentInputConnection();
		int action = getCurrentInputEditorInfo().imeOptions;
		// IME_FLAG_NO_ENTER_ACTION stays in the mask, so a field with that flag goes to the
		// default branch even if it names an action. Example: IME_ACTION_SEND |
		// IME_FLAG_NO_ENTER_ACTION does not equal IME_ACTION_SEND.
		switch (action & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
			case EditorInfo.IME_ACTION_SEARCH: {
				if (predictionEnabled) {

					if (!isWordChar(primaryCode)) {

						if (autoComplete) {
							getCurrentInputConnection().commitText(composingBuffer, 1);
						} else {

							getCurrentInputConnection().commitText(composingBuffer, 1);

						}
					} else {
						composingBuffer.append((char) primaryCode);
						refreshDictionarySuggestions();

					}

				}
				// The editor action is performed whether or not prediction is on and whether or
				// not a word was typed.
				conn.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
				return;
			}
			// Each failure in this branch is caught and logged, and the method still returns
			// without reaching the later cases.
			case EditorInfo.IME_ACTION_DONE: {
				if (predictionEnabled) {

					try {

						if (isWordChar(primaryCode)) {
							composingBuffer.append((char) primaryCode);
							refreshDictionarySuggestions();
						} else if (autoComplete) {
							flushComposing(getCurrentInputConnection());
						} else {
							getCurrentInputConnection().commitText(composingBuffer, 1);
						}
						conn.performEditorAction(EditorInfo.IME_ACTION_DONE);

					} catch (Exception e) {
						e.printStackTrace();
					}
					return;

				}
				conn.performEditorAction(EditorInfo.IME_ACTION_DONE);

				return;
			}
			case EditorInfo.IME_ACTION_GO: {
				if (predictionEnabled) {

					if (!isWordChar(primaryCode)) {

						if (autoComplete) {
							getCurrentInputConnection().commitText(composingBuffer, 1);
						} else {

							getCurrentInputConnection().commitText(composingBuffer, 1);

						}
					} else {
						composingBuffer.append((char) primaryCode);
						refreshDictionarySuggestions();

					}

				}
				conn.performEditorAction(EditorInfo.IME_ACTION_GO);

				return;
			}
			case EditorInfo.IME_ACTION_SEND:

				if (predictionEnabled) {


					if (!isWordChar(primaryCode)) {

						if (autoComplete) {
							getCurrentInputConnection().commitText(composingBuffer, 1);
						} else {

							getCurrentInputConnection().commitText(composingBuffer, 1);

						}
					} else {
						composingBuffer.append((char) primaryCode);
						refreshDictionarySuggestions();

					}

				}
				conn.performEditorAction(EditorInfo.IME_ACTION_SEND);
				return;
			case EditorInfo.IME_ACTION_NEXT:
				if (predictionEnabled) {

					if (!isWordChar(primaryCode)) {

						if (autoComplete) {
							getCurrentInputConnection().commitText(composingBuffer, 1);
						} else {

							getCurrentInputConnection().commitText(composingBuffer, 1);

						}
					} else {
						composingBuffer.append((char) primaryCode);
						refreshDictionarySuggestions();

					}

				}
				conn.performEditorAction(EditorInfo.IME_ACTION_NEXT);

				return;


			// No named action, or the no-enter flag. Without prediction the buffer and then the
			// character are committed as text. With prediction a word character is added and
			// looked up, and any other character commits the buffer and then itself.
			default:
				if (!predictionEnabled) {
					getCurrentInputConnection().commitText(composingBuffer, 1);
					commitCodePoint(primaryCode);
					return;
				}
				try {

					if (isWordChar(primaryCode)) {
						composingBuffer.append((char) primaryCode);
						conn.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
						refreshDictionarySuggestions();
						return;
					}
					if (autoComplete) {
						getCurrentInputConnection().commitText(composingBuffer, 1);
					} else {

						getCurrentInputConnection().commitText(composingBuffer, 1);

					}
					commitCodePoint(primaryCode);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
		}
	}


	/**
	 * Key -11 shows the English shift page (the email one in email mode) and sets autoCaps. A
	 * capital letter typed next therefore does not send onKey's default case back to the lowercase
	 * layout.
	 */
	private void switchToLatinCaps(int primaryCode) {
		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}
		if (!emailMode) {

			keyboardView.setKeyboard(qwertyEngShiftKeyboard);
		}
		else {
			keyboardView.setKeyboard(engShiftEmailKeyboard);

		}
		autoCaps = true;
	}


	/**
	 * The pending word is committed first so nothing typed is lost. The window is then asked to
	 * hide, and the view is told it is closing so its popups go away.
	 */
	private void closeKeyboard() {
		flushComposing(getCurrentInputConnection());
		requestHideSelf(0);
		keyboardView.closing();
	}

	/**
	 * Key -300 shows the emoji key page in the main keyboard view; the emoji popup is opened
	 * separately by -999 and the header button.
	 */
	private void switchToEmojiKeyboard(int primaryCode) {

		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}
		if (keyboardView != null) {
			keyboardView.setKeyboard(emojiKeyboard);

		}
	}

	private void switchToFallbackKeyboard() {
		if (keyboardView != null) {
			keyboardView.setKeyboard(fallbackKeyboard);
		}

	}

	/**
	 * Saves language 1 so the next onCreate restores English. Nothing changes, not even the saved
	 * value, before the keyboard view exists. The method gives no feedback itself; the -15 key and
	 * the language button vibrate and click before calling it.
	 */
	public void switchToEnglish(int primaryCode) {
		if (keyboardView != null) {
			if (!emailMode) {
				keyboardView.setKeyboard(qwertyEngKeyboard);
			} else {
				keyboardView.setKeyboard(engEmailKeyboard);

			}
			saveInputLanguage(1);

			language = 1;
			shiftLocked = false;

		}


	}

	/**
	 * Counterpart for language 0 with its own feedback. It saves 0 and, unlike switchToEnglish,
	 * leaves shiftLocked as it is.
	 */
	public void switchToArabic(int primaryCode) {
		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}
		if (keyboardView != null) {
			if (!emailMode) {
				keyboardView.setKeyboard(qwertyArbKeyboard);
			} else {
				keyboardView.setKeyboard(arabicEmailKeyboard);

			}
			saveInputLanguage(0);

			language = 0;

		}

	}

	/**
	 * Shift key: the next layout depends on which layout object is showing, compared by reference.
	 * English letters: unshifted moves to the caps page, shifted just clears shift. Symbol pages
	 * swap with their second page, or go to the numpad in numeric mode. The native letters toggle
	 * their caps page and shiftLocked.
	 */
	private void toggleShift(int primaryCode) {
		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}
		if (keyboardView != null) {
			// Check the current key that is pressed
			Keyboard currentKeyboard = keyboardView.getKeyboard();

			if (currentKeyboard == qwertyEngKeyboard) {

				// Example: updateShiftState left an empty field shifted, so the first shift tap
				// only clears shift; the next tap loads qwertyEngCapsKeyboard.
				if (shifted) {
					keyboardView.setKeyboard(qwertyEngKeyboard);
					keyboardView.setShifted(false);
					autoCaps = false;
					shifted = false;
				} else {
					if (!emailMode) {

						keyboardView.setKeyboard(qwertyEngCapsKeyboard);
					} else {
						keyboardView.setKeyboard(engCapsEmailKeyboard);

					}
					autoCaps = false;

				}

			} else if (currentKeyboard == qwertyEngCapsKeyboard) {
				keyboardView.setKeyboard(qwertyEngKeyboard);

				autoCaps = false;

			} else if (currentKeyboard == symbolsEngKeyboard) {
				if (!numericMode) {

					keyboardView.setKeyboard(symbolsEng2Keyboard);
				} else
					keyboardView.setKeyboard(numpadKeyboard);

			}
			// A second chain, but currentKeyboard was read once before any change, so at most one
			// branch of the two chains runs per tap.
			if (currentKeyboard == engEmailKeyboard) {
				if (shifted) {
					keyboardView.setKeyboard(engEmailKeyboard);
					keyboardView.setShifted(false);
					autoCaps = false;
					shifted = false;
				} else {
					keyboardView.setKeyboard(engCapsEmailKeyboard);
					autoCaps = false;

				}

			} else if (currentKeyboard == engCapsEmailKeyboard) {
				keyboardView.setKeyboard(engEmailKeyboard);
				autoCaps = false;
			} else if (currentKeyboard == urduExtraSymbolsKeyboard) {
				if (!numericMode) {

					keyboardView.setKeyboard(symbolsArabicExtraKeyboard);
				} else {
					keyboardView.setKeyboard(numpadKeyboard);

				}

			} else if (currentKeyboard == symbolsEng2Keyboard) {
				if (!numericMode) {

					keyboardView.setKeyboard(symbolsEngKeyboard);
				} else {
					keyboardView.setKeyboard(numpadKeyboard);

				}

			} else if (currentKeyboard == symbolsArabicKeyboard) {
				if (!numericMode) {

					keyboardView.setKeyboard(symbolsArabic2Keyboard);
				} else {
					keyboardView.setKeyboard(numpadKeyboard);

				}

			} else if (currentKeyboard == symbolsArabic2Keyboard) {
				if (!numericMode) {

					keyboardView.setKeyboard(symbolsArabicKeyboard);
				} else {
					keyboardView.setKeyboard(numpadKeyboard);

				}

				// Caps State switcher
			} else if (currentKeyboard == qwertyArbKeyboard) {

				// Going to the native caps page sets shiftLocked; onKey's default case then
				// returns to the plain page after one character.
				keyboardView.setKeyboard(qwertyArbCapsKeyboard);
				shiftLocked = true;
			} else if (currentKeyboard == qwertyArbCapsKeyboard) {

				keyboardView.setKeyboard(qwertyArbKeyboard);
				shiftLocked = false;
			} else if (currentKeyboard == arabicEmailKeyboard) {

				keyboardView.setKeyboard(arabicEmail2Keyboard);
			} else if (currentKeyboard == arabicEmail2Keyboard) {
				keyboardView.setKeyboard(arabicEmailKeyboard);

			}
		}


	}

	/**
	 * Called from onKey's default case before the character is typed. It returns a locked native
	 * caps page to the plain native layout, or to its email page in email mode.
	 */
	void resetShiftKeyboard() {
		if (!emailMode) keyboardView.setKeyboard(qwertyArbKeyboard);
		else keyboardView.setKeyboard(arabicEmailKeyboard);

		shiftLocked = false;

	}


	/**
	 * Toggle between the native symbols pages and the letters layout.
	 */
	private void toggleSymbols(int primaryCode) {
		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}
		if (keyboardView != null) {
			// Check the current key that is pressed
			Keyboard currentKeyboard = keyboardView.getKeyboard();
			Keyboard nextKeyboard;
			// From any native symbol page the mode key returns to the native letters (or email
			// page). From any other layout it opens the first native symbol page, or the numpad in
			// numeric mode. shiftLocked is false afterwards in every case.
			if (currentKeyboard == symbolsArabicKeyboard || currentKeyboard == symbolsArabic2Keyboard
					|| currentKeyboard == urduSymbolsKeyboard) {
				if (!emailMode)
					nextKeyboard = qwertyArbKeyboard;
				else nextKeyboard = arabicEmailKeyboard;

			} else {
				if (!numericMode) {

					nextKeyboard = symbolsArabicKeyboard;
				} else {
					nextKeyboard = numpadKeyboard;

				}

			}
			// The first symbols page is set unshifted before it is shown, so a shift state left
			// from an earlier visit does not carry over.
			if (nextKeyboard == symbolsArabicKeyboard) {
				nextKeyboard.setShifted(false);

			}
			keyboardView.setKeyboard(nextKeyboard);
			if (shiftLocked) shiftLocked = false;

		}
	}

	public void handleBackspace(int primaryCode) {
		// Feedback only plays when the press comes more than 80 ms after the last one. lastBackspaceTime
		// is stamped on every call, so an auto-repeat every 50 ms gives feedback on the first
		// delete only.
		if (System.currentTimeMillis() - lastBackspaceTime > 80) {

			if (vibrateEnabled) {
				vibrate();

			}
			if (soundEnabled) {
				playClick((char) primaryCode);

			}

		}

		// Three cases by buffer length. More than one char: the last is dropped and the shorter
		// word is looked up and sent as composing text, so 'hel' becomes 'he'. Exactly one: the
		// buffer empties and the empty commit replaces the composing char with nothing. Empty: a
		// real DEL key deletes before the cursor.
		int len = composingBuffer.length();
		if (len > 1) {
			if (!emailMode) {
				showPredictions();
			} else {
				hidePredictions();
			}
			composingBuffer.delete(len - 1, len);
			updateCompletionsWithDictionary();
		} else if (len > 0) {
			composingBuffer.setLength(0);
			hidePredictions();
			getCurrentInputConnection().commitText("", 0);
			updateSuggestionsFromBuffer();
		} else {
			sendKeyCode(KeyEvent.KEYCODE_DEL);

		}
		if (!this.emailMode) {
			updateShiftState(getCurrentInputEditorInfo());
		}

		lastBackspaceTime = System.currentTimeMillis();
	}


	/**
	 * Returns to the lowercase English layout (the email page in email mode) and clears
	 * shiftLocked; in numeric mode it does nothing. Feedback is given only for the -12 key,
	 * because onKey's default case also calls this for capital letters and handleCharKey gives
	 * feedback there.
	 */
	private void switchToLatinLetters(int code) {

		if (!numericMode) {

			if (code == -12) {
				if (vibrateEnabled) {
					vibrate();

				}
				if (soundEnabled) {
					playClick((char) code);

				}

			}
			if (!emailMode) {
				keyboardView.setKeyboard(qwertyEngKeyboard);
				shiftLocked = false;

			} else {
				keyboardView.setKeyboard(engEmailKeyboard);
				shiftLocked = false;

			}


		}

	}


	/**
	 * Same low-16-bit char test as isWordSeparator, against specialSeparators.
	 */
	public boolean isSpecialSeparator(int code) {

		return specialSeparators.contains(String.valueOf((char) code));

	}


	/**
	 * Key -200 opens the first English symbols page, or the numpad in numeric fields.
	 */
	private void switchToEnglishSymbols(int primaryCode) {

		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}
		if (keyboardView != null) {

			if (numericMode) {

				keyboardView.setKeyboard(numpadKeyboard);
			} else {
				keyboardView.setKeyboard(symbolsEngKeyboard);

			}
		}


	}

	/**
	 * Key -800 opens urduSymbolsKeyboard, or the numpad in numeric fields; the mode key leads back
	 * from it to the native letters.
	 */
	private void switchToUrduSymbols(int primaryCode) {

		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}
		if (keyboardView != null) {

			if (numericMode) {

				keyboardView.setKeyboard(numpadKeyboard);
			} else {
				keyboardView.setKeyboard(urduSymbolsKeyboard);

			}
		}


	}

	/**
	 * Key -100. From qwertyArbKeyboard it opens the caps page and locks it. The native email page
	 * moves to its second page, and fallbackKeyboard returns to the caps page (or the email second
	 * page) unlocked. The emoji branch sets the same layout again.
	 */
	private void switchKeyboardNext(int primaryCode) {
		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick((char) primaryCode);

		}
		if (keyboardView != null) {
			Keyboard currentKeyboard = keyboardView.getKeyboard();
			if (currentKeyboard == qwertyArbKeyboard) {
				keyboardView.setKeyboard(qwertyArbCapsKeyboard);
				shiftLocked = true;

			}
			if (currentKeyboard == arabicEmailKeyboard) {
				keyboardView.setKeyboard(arabicEmail2Keyboard);
				shiftLocked = true;
			} else if (currentKeyboard == emojiKeyboard) {
				keyboardView.setKeyboard(emojiKeyboard);
			} else if (currentKeyboard == fallbackKeyboard) {
				if (emailMode) {
					keyboardView.setKeyboard(arabicEmail2Keyboard);
					shiftLocked = false;
				} else {
					keyboardView.setKeyboard(qwertyArbCapsKeyboard);
					shiftLocked = false;
				}

			}
		}

	}


	//====================Speech recognition
	protected class SpeechListener implements RecognitionListener {

		@Override
		public void onReadyForSpeech(Bundle bundle) {
			Log.d("Recognition", "onReadyForSpeech");


		}

		@Override
		public void onBeginningOfSpeech() {
			if (language == 0)
				speechPopup.setMessage(false, getResources().getString(R.string.listn_fa));
			else
				speechPopup.setMessage(false, getResources().getString(R.string.listn));

			// listening is set when speech begins and cleared at its end or on results. The mic
			// button starts a new session only while it is false.
			listening = true;

		}

		@Override
		public void onRmsChanged(float rmsdB) {

		}

		@Override
		public void onBufferReceived(byte[] bytes) {

		}

		@Override
		public void onEndOfSpeech() {
			listening = false;

		}

		@Override
		public void onError(int error) {
			// Any error code stops the bar animation and closes the voice popup.
			speechView.stop();
			speechPopup.dismiss();

		}

		@Override
		public void onResults(Bundle results) {
			ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			// The first entry of the result list is committed with a trailing space so the next
			// word is separated from it.
			getCurrentInputConnection().commitText(data.get(0) + " ", 1);
			listening = false;


		}

		@Override
		public void onPartialResults(Bundle bundle) {

		}

		@Override
		public void onEvent(int eventType, Bundle params) {

		}


	}


	/**
	 * Save the input language.
	 */
	public void saveInputLanguage(int input) {
		// Stored through PrefsHelper under INPUT_LANGUAGE; onCreate reads that key to restore the
		// last language.
		PrefsHelper.getInstance(appContext).putInt("INPUT_LANGUAGE", input);
	}

	/**
	 * The domain keys go through onText, so the pending word is committed (as the first candidate)
	 * before the suffix is added; typing 'mysite' then -46 yields the word and then '.com'.
	 */
	private void commitDotCom(int primaryCode) {
		onText(".com");
	}

	private void commitDotNet(int primaryCode) {
		onText(".net");
	}

	private void commitDotOrg(int primaryCode) {
		onText(".org");

	}

	private void commitDotGov(int primaryCode) {
		onText(".gov");

	}

	private void commitDotEdu(int primaryCode) {
		onText(".edu");

	}

	private void commitDotUs(int primaryCode) {
		onText(".us");


	}

	private void commitDotCoUs(int primaryCode) {
		onText(".co.us");

	}

	private void commitDotGoUs(int primaryCode) {
		onText(".go.us");


	}

	private void commitDotOrUs(int primaryCode) {
		onText(".or.us");


	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate() {
		super.onCreate();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Changed settings reach the running keyboard, and it comes back in the last language used.
		prefs.registerOnSharedPreferenceChangeListener(this);
		language = prefs.getInt("INPUT_LANGUAGE", language);
		englishUi = prefs.getBoolean(getResources().getString(R.string.language_en), false);
		appContext = getApplicationContext();
		// The recognizer is created here and bound to SpeechListener. speechAvailable is checked
		// now so the mic button can refuse without trying.
		speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
		speechAvailable = SpeechRecognizer.isRecognitionAvailable(this);
		SpeechRecognizer.createSpeechRecognizer(this);
		speechRecognizer.setRecognitionListener(new SpeechListener());
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The separator strings are loaded here because onKey tests each key against them from the
		// first keystroke.
		wordSeparators = getResources().getString(R.string.word_separators);
		specialSeparators = getResources().getString(R.string.special_separators);
		instance = this;
		// The dictionary is built from the raw dict resource through DictionaryModelk.getInstance
		// and queried on every letter when prediction is on.
		dictionary = DictionaryModelk.getInstance(getResources().openRawResource(R.raw.dict));
		COMMON_WORDS.add("the");
		COMMON_WORDS.add("of");
		COMMON_WORDS.add("and");
		COMMON_WORDS.add("to");
		COMMON_WORDS.add("in");
		COMMON_WORDS.add("for");
		COMMON_WORDS.add("is");
		COMMON_WORDS.add("on");
		COMMON_WORDS.add("that");
		COMMON_WORDS.add("by");
		COMMON_WORDS.add("with");
		COMMON_WORDS.add("this");
		COMMON_WORDS.add("i");
	}

	@Override
	public void onInitializeInterface() {
		// After the first build the layouts are rebuilt only if the available width changed.
		// Example: on the first call qwertyArbKeyboard is null, so it builds and lastMaxWidth
		// stays 0. A later call at width 1080 differs from 0, so it rebuilds and records 1080. A
		// call after that at 1080 returns early.
		if (qwertyArbKeyboard != null) {
			int displayWidth = getMaxWidth();
			if (displayWidth == lastMaxWidth) {
				return;
			}
			lastMaxWidth = displayWidth;
		}
		qwertyArbKeyboard = new CustomKeyboard(this, R.xml.qwerty_arb);
		arabicEmailKeyboard = new CustomKeyboard(this, R.xml.arabic_email);
		qwertyArbCapsKeyboard = new CustomKeyboard(this, R.xml.qwerty_arb_c);
		arabicEmail2Keyboard = new CustomKeyboard(this, R.xml.arabic_email2);
		symbolsArabicKeyboard = new CustomKeyboard(this, R.xml.symbols_arabic);

		symbolsArabic2Keyboard = new CustomKeyboard(this, R.xml.symbols_arabic2);
		urduSymbolsKeyboard = new CustomKeyboard(this, R.xml.urdu_symbols);
		symbolsEngKeyboard = new CustomKeyboard(this, R.xml.symbols_eng);
		symbolsEng2Keyboard = new CustomKeyboard(this, R.xml.symbols_eng2);
		numpadKeyboard = new CustomKeyboard(this, R.xml.keypad_num);
		qwertyEngKeyboard = new CustomKeyboard(this, R.xml.qwerty_eng);
		engEmailKeyboard = new CustomKeyboard(this, R.xml.eng_email);
		qwertyEngCapsKeyboard = new CustomKeyboard(this, R.xml.qwerty_eng_c);
		engCapsEmailKeyboard = new CustomKeyboard(this, R.xml.eng_c_email);
		qwertyEngShiftKeyboard = new CustomKeyboard(this, R.xml.qwerty_eng_shift);
		engShiftEmailKeyboard = new CustomKeyboard(this, R.xml.eng_shift_email);
		emojiKeyboard = new CustomKeyboard(this, R.xml.qwerty_emoji);
		fallbackKeyboard = new CustomKeyboard(this, R.xml.symbols_arabic2);
	}

	/**
	 * Handle hardware keyboard keys.
	 */
	private boolean handleHardwareKey(int primaryCode, KeyEvent event) {
		try {
			// MetaKeyKeyListener adds shift and alt presses into metaState so getUnicodeChar sees
			// them. adjustMetaAfterKeypress then clears one-shot modifiers once this key is used.
			metaState = MetaKeyKeyListener.handleKeyDown(metaState, primaryCode, event);
			int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
			metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
			InputConnection ic = getCurrentInputConnection();
			// A key with no character (arrows, function keys) returns false so the framework
			// handles it.
			if (c == 0 || ic == null) {
				return false;
			}
			// A dead accent key arrives with the COMBINING_ACCENT bit set; the mask leaves the
			// accent's own code point.
			if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
				c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
			}
			if (composingBuffer.length()>0&&!emailMode) {
				showPredictions();
				// If the last buffered char combines with this one, KeyEvent.getDeadChar gives the
				// composed char and the buffered one is dropped. Example: buffer ending in U+0301
				// (combining acute) followed by 'e' gives 'é'.
				int accent = composingBuffer.charAt(composingBuffer.length() - 1);
				int composed = KeyEvent.getDeadChar(accent, c);
				if (composed != 0) {
					c = composed;
					composingBuffer.setLength(composingBuffer.length() - 1);
				}
			}else{
				hidePredictions();
			}

			// The resulting character then takes the same path as an on-screen key, separators
			// included.
			onKey(c, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}



	/**
	 * Flush the composed text to input (commit) and clear internal buffer.
	 */
	private void flushComposing(InputConnection c) {

		commitCandidate(c, 0);

	}

	/**
	 * The buffer text, the first recognition result and a space are joined with no separator
	 * between the first two and committed in one call.
	 */
	public void commitSpeechResult(Bundle results) {
		ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		getCurrentInputConnection().commitText(composingBuffer + data.get(0) + " ", 1);
		listening = false;

	}


	/**
	 * Show emoji selector popup.
	 */
	public void showEmojiPopup() {
		emojiPopup.registerLayoutListener();
		emojiPopup.setBackgroundDrawable(null);
		// Sized to the keyboard container so the popup covers the keys area.
		emojiPopup.setSize(keyboardContainer.getWidth(), keyboardContainer.getHeight());

		emojiPopup.showAtAnchor();
		emojiPopup.setEmojiconListener(new EmojiconSelector.OnSelectListener() {
			@Override
			public void onEmojiconSelected(Emojicon emoji) {

				if (emoji != null) {
					if (vibrateEnabled) {
						vibrate();

					}
					if (soundEnabled) {
						playClick(1);

					}
					// A chosen emoji is committed right after whatever the buffer holds, with
					// feedback first.
					getCurrentInputConnection().commitText(composingBuffer + emoji.getEmoji(), 1);
				}


			}


		});

		// Acts like the on-screen delete key. For English non-email fields shift is set from
		// whether the field has text, then a backspace runs only if the field has text. If the
		// text can't be read the backspace runs anyway.
		emojiPopup.setDeleteListener(new EmojiconPopup.DeleteListener() {
			@Override
			public void onClick(View v) {
				try {
					InputConnection connection = getCurrentInputConnection();
					String stringBefore = connection.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
					int length = stringBefore.length();

					if (language == 1) {
						if (!emailMode)
							if (length > 0) {
								try {

									keyboardView.setShifted(false);
								} catch (NullPointerException e) {
									keyboardView.setShifted(true);
								} catch (Exception e) {
									keyboardView.setShifted(true);
								}


							} else {
								keyboardView.setShifted(true);
							}
					}
					if (!stringBefore.equals("")) {
						handleBackspace(Keyboard.KEYCODE_DELETE);
					}
				} catch (Exception ex) {
					handleBackspace(Keyboard.KEYCODE_DELETE);
				}

			}
		});
		emojiPopup.setStatusListener(new EmojiconPopup.StatusListener() {
			@Override
			public void onKeyboardHidden() {


			}

			@Override
			public void onHeightChanged(int newHeight) {


			}


		});

	}


	/**
	 * Configure and show the voice input popup.
	 * Use this method to prepare the UI before starting the recorder.
	 */
	private void setupSpeechPopup() {
		speechPopup.registerLayoutListener();
		speechPopup.setBackgroundDrawable(null);
		// The popup height is the container height minus the adView and menuLayout heights.
		speechPopup.setSize(keyboardContainer.getWidth(), keyboardContainer.getHeight() - (adView.getHeight() + menuLayout.getHeight()));
		speechPopup.showAtAnchor();
		speechPopup.setSpaceListener(new VoiceInputPopup.SpaceListener() {
			@Override
			public void onClick(View v) {

				if (v != null) {


					// 32, 46 and 44 are the code points of space, '.' and ','. They go through
					// handleCharKey like typed keys, so with prediction on they end the composing
					// word.
					handleCharKey(32);


				}
			}


		});
		speechPopup.setDotListener(new VoiceInputPopup.DotListener() {

			@Override
			public void onClick(View v) {

				if (v != null) {


					handleCharKey(46);

				}
			}


		});
		speechPopup.setCommaListener(new VoiceInputPopup.CommaListener() {

			@Override
			public void onClick(View v) {

				if (v != null) {
					handleCharKey(44);

				}
			}


		});
		speechPopup.setBackListener(new VoiceInputPopup.BackListener() {

			@Override
			public void onClick(View v) {

				try {
					InputConnection connection = getCurrentInputConnection();
					String stringBefore = connection.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
					int length = stringBefore.length();

					if (language == 1) {
						if (!emailMode)
							if (length > 0) {
								try {

									keyboardView.setShifted(false);
								} catch (NullPointerException e) {
									keyboardView.setShifted(true);
								} catch (Exception e) {
									keyboardView.setShifted(true);
								}


							} else {
								keyboardView.setShifted(true);
							}
					}
					if (!stringBefore.equals("")) {
						handleBackspace(Keyboard.KEYCODE_DELETE);
					}
				} catch (Exception ex) {
					handleBackspace(Keyboard.KEYCODE_DELETE);
				}

			}
		});
		speechPopup.setStartListener(new VoiceInputPopup.StartListener() {

			@Override
			public void onClick(View v) {

				startSpeechRecognition();


			}


		});
		speechPopup.setShowListener(new VoiceInputPopup.ShowListener() {
		});
		speechPopup.setStatusListener(new VoiceInputPopup.StatusListener() {
			@Override
			public void onKeyboardHidden() {

				speechRecognizer.stopListening();
				speechView.stop();
				// In this class voiceActive false marks an open voice session: the mic button sets
				// it false before starting, and the popup hiding sets it back to true.
				VoiceInputPopup.voiceActive = true;


			}

			@Override
			public void onHeightChanged(int newHeight) {
				VoiceInputPopup.voiceActive = false;

			}


		});

	}

	/**
	 * Start the speech recognition UI and bind the engine.
	 * This sets listeners for final results and applies the chosen language.
	 */
	public void startSpeechRecognition() {

		speechView = speechPopup.recognitionView;
		// The recognizer is handed to the progress view, and the adapter below supplies the
		// popup's messages and result handling for this session.
		speechView.setSpeechRecognizer(speechRecognizer);
		speechView.setRecognitionListener(new RecognitionListenerAdapter() {
			@Override
			public void onReadyForSpeech(Bundle params) {
				speechPopup.showListening();
				if (language == 0)
					speechPopup.setMessage(false, getResources().getString(R.string.listn_fa));
				else
					speechPopup.setMessage(false, getResources().getString(R.string.listn));

				listening = false;

			}

			@Override
			public void onResults(Bundle results) {

				commitSpeechResult(results);
				// The adapter is removed after the first result is committed, then the popup
				// returns to its press-to-listen message.
				speechView.setRecognitionListener(null);
				if (language == 0)
					speechPopup.setMessage(false, getResources().getString(R.string.press_listn_fa));
				else
					speechPopup.setMessage(false, getResources().getString(R.string.press_listn));

				speechPopup.applyThemeState(true);

			}

			@Override
			public void onError(int errorCode) {
				speechPopup.applyThemeState(false);
				if (language == 0)
					speechPopup.setMessage(true, getResources().getString(R.string.error_recogniz_fa));
				else
					speechPopup.setMessage(true, getResources().getString(R.string.error_recogniz));

			}

			@Override
			public void onEvent(int eventType, Bundle params) {
				super.onEvent(eventType, params);
			}
		});

		speechView.setColors(new int[]{
				ContextCompat.getColor(this, R.color.bg_color2),
				ContextCompat.getColor(this, R.color.bg_color4),
				ContextCompat.getColor(this, R.color.bg_color5),
				ContextCompat.getColor(this, R.color.bg_color8),
				ContextCompat.getColor(this, R.color.bg_color10),

		});
		// Five colours and five bar heights in dp, one pair for each bar of the animation.
		speechView.setBarMaxHeightsInDp(new int[]{20, 24, 18, 23, 16});
		speechView.setCircleRadiusInDp(4);
		speechView.setSpacingInDp(5);
		speechView.setIdleStateAmplitudeInDp(4);
		speechView.setRotationRadiusInDp(10);

		speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getApplicationContext().getPackageName());
		speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Up to three hypotheses are asked for; the result handlers commit only the first.
		speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
		// Language 0 needs a connection and uses locale km-KH. Without one a toast shows,
		// voiceActive goes back to true and recognition never starts. English uses en-US with no
		// network check.
		if (language == 0) {
			if (this.isNetworkAvailable()) {

				speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "km-KH");
				speechPopup.setLanguageText(getResources().getString(R.string.farsi_message));
			} else {
				Toast.makeText(appContext, englishUi ? R.string.net_required_fa : R.string.net_required, Toast.LENGTH_SHORT).show();
				VoiceInputPopup.voiceActive = true;
				return;

			}

		} else {
			speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
			speechPopup.setLanguageText(getResources().getString(R.string.Eng_message));

		}
		// The popup is set up and shown before listening starts. The progress view is then stopped
		// and played so its animation starts again from idle.
		setupSpeechPopup();

		speechRecognizer.startListening(speechIntent);
		speechView.stop();
		speechView.play();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Both popups are closed because they were sized for the old configuration. Before
		// onCreateInputView runs they are null, and the NullPointerException is caught and
		// ignored.
		try {
			if (emojiPopup.isShowing()) {
				emojiPopup.dismiss();
			}
			if (speechPopup.isShowing()) {
				speechPopup.dismiss();
			}
		} catch (NullPointerException ex) {

		} catch (Exception ex) {
			ex.printStackTrace();

		}
		final InputConnection c = getCurrentInputConnection();
		if (composingBuffer.length() <= 0) {
			try {
				hidePredictions();
			} catch (Exception e) {
				e.printStackTrace();

			}
		} else {
			if (!emailMode) {
				showPredictions();
				if (c != null) {
					c.commitText(composingBuffer, 1);
				}
			} else {
				hidePredictions();
			}

		}

		super.onConfigurationChanged(newConfig);
	}


	/**
	 * Entry point for every key from the keyboard view and from handleHardwareKey. Separators are
	 * tested first, so a separator code never reaches the switch. Negative codes then select
	 * layouts, domain suffixes or actions, and anything else is typed.
	 */
	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		//if user hits a separator commit the buffer first
		if (isWordSeparator(primaryCode)) {

			// An ordinary separator commits the pending word as the first candidate through
			// flushComposing, then is sent itself. Example: 'teh' composed with completionList
			// ['the', 'tea'] and a space gives 'the '. A special separator goes through
			// handleCharKey as a character.
			if (!isSpecialSeparator(primaryCode)) {
				if (vibrateEnabled) {
					vibrate();

				}
				if (soundEnabled) {
					playClick((char) primaryCode);

				}

				InputConnection c = getCurrentInputConnection();

				flushComposing(c);

				commitKeyOrChar(primaryCode);
				updateShiftState(getCurrentInputEditorInfo());

			} else {
				handleCharKey(primaryCode);

				keyboardView.getKeyboard();
			}
		} else {

			switch (primaryCode) {

				case Keyboard.KEYCODE_CANCEL:
					closeKeyboard();
					break;

				case Keyboard.KEYCODE_SHIFT:
					toggleShift(primaryCode);


					break;
				case Keyboard.KEYCODE_MODE_CHANGE:
					toggleSymbols(primaryCode);
					break;
				case -11:
					switchToLatinCaps(primaryCode);
					break;

				case -12:
					switchToLatinLetters(primaryCode);
					break;



				case -15:
					if (vibrateEnabled) {
						vibrate();

					}
					if (soundEnabled) {
						playClick((char) primaryCode);

					}
					switchToEnglish(-15);
					break;

				case -14:
					switchToArabic(primaryCode);
					break;
				case -100:
					switchKeyboardNext(primaryCode);
					break;
				case -200:
					switchToEnglishSymbols(primaryCode);
					break;
				case -800:
					switchToUrduSymbols(primaryCode);
					break;

				case -300:
					switchToEmojiKeyboard(primaryCode);
					break;
				// Codes -402 and -301 both open fallbackKeyboard.
				case -402:
				case -301:
					switchToFallbackKeyboard();
					break;
				// Domain-suffix keys use codes -54 to -46; each commits its text through onText.
				case -54:
					commitDotUs(primaryCode);
					break;
				case -53:
					commitDotNet(primaryCode);
					break;
				case -52:
					commitDotCoUs(primaryCode);
					break;
				case -51:
					commitDotOrg(primaryCode);
					break;
				case -50:
					commitDotOrUs(primaryCode);
					break;
				case -49:
					commitDotEdu(primaryCode);
					break;
				case -48:
					commitDotGoUs(primaryCode);
					break;
				case -47:
					commitDotGov(primaryCode);
					break;
				case -46:
					commitDotCom(primaryCode);
					break;
				case 10:
					handleEditorAction(primaryCode);
					break;
				case -16:
					openSettings();
					break;

				// Opens the settings dashboard without the extra that openSettings adds. NEW_TASK
				// is required because a service has no activity task to start into.
				case -17:
					Intent intent = new Intent(getApplicationContext(), SettingDashboardActivityk.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);

					break;


				case -101:
					leaveArabicCaps(primaryCode);

					break;

				// For English non-email fields shift is set from whether the field has text before
				// the delete. The backspace runs only when the field has text, and an empty email
				// field just keeps shift off. If the text can't be read the backspace still runs.
				case Keyboard.KEYCODE_DELETE:
					try {
						InputConnection connection = getCurrentInputConnection();
						String stringBefore = connection.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
						int length = stringBefore.length();

						if (language == 1) {
							if (!emailMode)
								if (length > 0) {
									try {

										keyboardView.setShifted(false);
									} catch (Exception e) {
										keyboardView.setShifted(true);
									}


								} else {
									keyboardView.setShifted(true);
								}
						}
						if (!stringBefore.equals("")) {
							handleBackspace(primaryCode);
						} else {


							if (emailMode) {
								keyboardView.setShifted(false);
							}
						}
					} catch (Exception ex) {
						handleBackspace(primaryCode);


					}

					break;
				case -999:
					showEmojiPopup();


					break;
				default:
					// A capital letter typed while autoCaps is off returns to the lowercase
					// English layout before it is typed, so a capital from the caps page lasts one
					// letter.
					if (primaryCode >= 'A' && primaryCode <= 'Z' && !autoCaps)
						switchToLatinLetters(primaryCode);
					// A locked native caps page also lasts one character: the layout goes back
					// before this character is handled.
					if (shiftLocked) resetShiftKeyboard();


					handleCharKey(primaryCode);


					break;

			}

		}

	}

	@Override
	public void onText(CharSequence text) {
		if (vibrateEnabled) {
			vibrate();

		}
		if (soundEnabled) {
			playClick(1);

		}

		InputConnection c = getCurrentInputConnection();

		if (c != null) {
			// The batch edit groups the pending-word commit and the new text so the editor applies
			// them as one change; with no connection nothing is typed.
			c.beginBatchEdit();
			flushComposing(c);
			c.commitText(text, 1);
			c.endBatchEdit();
			updateShiftState(getCurrentInputEditorInfo());
		}

	}

	@Override
	public void swipeLeft() {
		handleBackspace(Keyboard.KEYCODE_DELETE);
	}

	@Override
	public void swipeRight() {


		// A right swipe commits the first editor completion, and only in fullscreen mode, where
		// completions come from the editor.
		if (fullscreen) {
			selectFirstCandidate();
		}

	}

	@Override
	public void swipeDown() {

		closeKeyboard();

	}

	@Override
	public void swipeUp() {

	}

	@Override
	public void onPress(int primaryCode) {
		// Previews stay off for the listed function keys, Enter (10) and space (32). Other keys
		// show a preview only if the preference allows it, and onRelease turns previews off again.
		if (primaryCode == Keyboard.KEYCODE_SHIFT
				|| primaryCode == Keyboard.KEYCODE_MODE_CHANGE
				|| primaryCode == -11
				|| primaryCode == -12
				|| primaryCode == -14
				|| primaryCode == -17
				|| primaryCode == -15
				|| primaryCode == 10
				|| primaryCode == 32
				|| primaryCode == -100
				|| primaryCode == -200
				|| primaryCode == -16
		) {
			keyboardView.setPreviewEnabled(false);

		} else {
			try {
				if (keyPreviewEnabled) {

					keyboardView.setPreviewEnabled(true);
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	@Override
	public void onRelease(int primaryCode) {
		keyboardView.setPreviewEnabled(false);

	}

	// -----------------------------
	// Settings
	// -----------------------------
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The changed key is not checked, so any change reloads all four feedback and suggestion
		// settings.
		loadVibrateSoundPrefs();
		loadKeyPreviewPref();
		loadAutoCompletePref();
		loadPredictionPref();
	}

	// ---------- Suggestions ----------
	@Override
	public void onDisplayCompletions(CompletionInfo[] completions) {
		// Used only in fullscreen mode: it keeps the editor's completions for the pick methods and
		// lists their text, skipping null entries.
		if (fullscreen) {
			this.completions = completions;
			if (completions == null) {
				this.showCandidateView(null, null, false, false);
				return;
			}

			List<String> stringList = new ArrayList<>();
			for (CompletionInfo ci : completions) {
				if (ci != null) stringList.add(ci.getText().toString());
			}
			// This call only shows or hides the framework candidates area; it does not fill the
			// prediction RecyclerView.
			showCandidateView(stringList, null, true, true);
		}
	}
	@Override
	public void onComputeInsets(InputMethodService.Insets outInsets) {
		// Outside fullscreen the content inset is set to the visible inset, so the app is laid out
		// against the top of everything the keyboard window shows.
		if (!isFullscreenMode()) {
			outInsets.contentTopInsets = outInsets.visibleTopInsets;
		}
		super.onComputeInsets(outInsets);
	}

	/**
	 * Builds the words bar holding the candidate view, styled for the active theme.
	 */
	@Override
	public View onCreateCandidatesView() {
		//1.Get the suggestions layout
		View mainView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mylayout, null);
		//2.Get the words bar
		LinearLayout wordsBar = (LinearLayout) mainView.findViewById(R.id.wordsbar);
		// The candidate view gets a reference to this service through setService.
		candidateView = new CandidateView(this);
		candidateView.setService(this);
		if (composingBuffer.length()>0&&!emailMode) {
			showPredictions();
		}else{
			hidePredictions();
		}
		// Themes 0 to 19 each set a button drawable and text colour and copy layoutStyle into
		// KeyboardTheme.style. Any other value throws, so the saved theme number must stay in that
		// range.
		switch (layoutStyle) {
			case 0:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn_1);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.keyboard_1_text_color);

				break;
			case 1:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_neon_btn);

				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.keyboard_neon_text_color);

				break;
			case 2:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn_12);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.keyboard_11_text_colour);

				break;
			case 3:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn18);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.keyboard_18_text_color);

				break;
			case 4:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn16);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.golden);
				break;
			case 5:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn11);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.keyboard_10_text_color);

				break;

			case 6:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn19);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.keyboard_19_text_colour);
				break;
			case 7:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn2);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.black);

				break;
			case 8:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn3);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.white);

				break;
			case 9:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn4);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.white);

				break;
			case 10:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn5);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.black);

				break;
			case 11:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn6);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.white);

				break;
			case 12:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn7);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.white);

				break;
			case 13:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn8);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.White);

				break;
			case 14:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn9);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.white);

				break;
			case 15:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn_10);
				KeyboardTheme.style = layoutStyle;

				candidateTextColor = getResources().getColor(R.color.white);
				break;

			case 16:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn_13);
				KeyboardTheme.style = layoutStyle;
				candidateTextColor = getResources().getColor(R.color.black);
				break;
			case 17:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn_14);
				KeyboardTheme.style = layoutStyle;
				candidateTextColor = getResources().getColor(R.color.black);
				break;
			case 18:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn15);
				KeyboardTheme.style = layoutStyle;
				candidateTextColor = getResources().getColor(R.color.black);
				break;
			case 19:
				candidateBackground = getResources().getDrawable(R.drawable.keyboard_btn_17);
				KeyboardTheme.style = layoutStyle;
				candidateTextColor = getResources().getColor(R.color.black);
				break;

			default:
				throw new IllegalStateException("Unexpected value: " + layoutStyle);
		}

		// languageButton exists only once onCreateInputView has found it. That method calls this
		// one after finding it, so the theme is applied to the button on that call.
		if (languageButton != null) {
			languageButton.setBackground(candidateBackground);
			languageButton.setTextColor(candidateTextColor);
		}


		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = .5f;
		wordsBar.setLayoutParams(layoutParams);
		wordsBar.addView(candidateView);

		return wordsBar;
	}

	// ---------- UI ----------
	@SuppressLint("InflateParams")
	@Override
	public View onCreateInputView() {

		// Clearing keyboardView first makes the null checks elsewhere fail until the new view is
		// found below.
		keyboardView = null;

		// Recording the theme here lets onStartInputView skip the rebuild while the saved theme
		// stays the same.
		lastLayoutStyle = layoutStyle;

		// Each theme number inflates its own root layout; the ids looked up below must exist in
		// all of them.
		switch (layoutStyle) {
			case 0:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input, null);
				break;
			case 1:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_nion, null);
				break;
			case 2:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_11, null);
				break;
			case 3:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_18, null);
				break;
			case 4:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input16, null);
				break;
			case 5:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_10, null);
				break;

			case 6:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_19, null);
				break;
			case 7:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_1, null);
				break;
			case 8:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_2, null);
				break;
			case 9:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_3, null);
				break;
			case 10:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_4, null);
				break;
			case 11:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_5, null);
				break;
			case 12:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_6, null);
				break;
			case 13:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_7, null);
				break;
			case 14:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_8, null);
				break;
			case 15:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_9, null);
				break;
			case 16:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_12, null);
				break;

			case 17:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_13, null);
				break;
			case 18:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input14, null);
				break;
			case 19:
				inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input17, null);
				break;

		}
		keyboardContainer = (LinearLayout) inputLayout.findViewById(R.id.mainLayout);
		keyboardView = (MyLatinKeyboardViewk) keyboardContainer.findViewById(R.id.urduSimple);
		adLabel = (TextView) inputLayout.findViewById(R.id.tvAdLabel);
		// The service is the view's listener, so onKey, onPress, onRelease, onText and the swipes
		// all arrive in this class.
		keyboardView.setOnKeyboardActionListener(this);

		// Load preferences
		loadVibrateSoundPrefs();
		loadKeyPreviewPref();

		loadAutoCompletePref();
		loadPredictionPref();


		languageButton = (Button) keyboardContainer.findViewById(R.id.btn_switch_language);
		predictionView = (RecyclerView) keyboardContainer.findViewById(R.id.prediction);
		predictionView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		completionList = new ArrayList<>();
		buttonsTopLayout = (RelativeLayout) keyboardContainer.findViewById(R.id.buttons_top);


		// updateKeyboardForState sets text on languageButton and reads predictionView, so it runs
		// only after both are found.
		updateKeyboardForState();
		setCandidatesView(onCreateCandidatesView());

		keyboardView.setPreviewEnabled(false);

		adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_above_kb, null);


		if (language == 0) {
			speechPopup = new VoiceInputPopup(keyboardView, this, layoutStyle, "Urdu");

		} else {

			speechPopup = new VoiceInputPopup(keyboardView, this, layoutStyle, "English");

		}
		speechPopup.registerLayoutListener();
		// The voice popup is sized from the current layout's height, which updateKeyboardForState
		// set just above.
		speechPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardView.getKeyboard().getHeight());

		emojiPopup = new EmojiconPopup(keyboardView, this);
		emojiPopup.registerLayoutListener();
		emojiPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardContainer.getHeight());


		settingsButton = (ImageView) keyboardContainer.findViewById(R.id.btn_settings);
		menuLayout = (RelativeLayout) keyboardContainer.findViewById(R.id.menuee);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			                                  @Override
			                                  public void onClick(View v) {
				                                  openSettings();

				                                  // Like the theme, emoji and language buttons, the
				                                  // settings button first closes an open voice session
				                                  // (voiceActive false) and sets voiceActive back to
				                                  // true.
				                                  if (!VoiceInputPopup.voiceActive) {
					                                  speechPopup.stopAndDismiss();
					                                  listening = false;
					                                  speechPopup.dismiss();
					                                  VoiceInputPopup.voiceActive = true;

				                                  }

			                                  }
		                                  }

		);

		micButton = (ImageView) keyboardContainer.findViewById(R.id.mic);
		micButton.setOnClickListener(new View.OnClickListener() {
			                             @SuppressLint("LongLogTag")
			                             @Override
			                             public void onClick(View v) {

				                             // Tapping while a session is open closes it.
				                             // Otherwise a missing audio permission opens
				                             // PermissonActivityk with extra call=service.
				                             // Recognition starts only when no session is
				                             // listening and a recognizer is available.
				                             if (!VoiceInputPopup.voiceActive) {
					                             speechPopup.dismiss();
					                             VoiceInputPopup.voiceActive = true;

				                             } else {
					                             // The permission screen is an activity, so it is
					                             // started in a new task and recognition waits for
					                             // the next tap.
					                             if (!PermissionChecker.hasPermission(appContext, Manifest.permission.RECORD_AUDIO)) {
						                             Intent intent = new Intent(SeviceBatak.this, PermissonActivityk.class);
						                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						                             intent.putExtra("call", "service");
						                             startActivity(intent);

					                             } else {
						                             if (!listening) {
							                             try {
								                             if (speechAvailable) {
									                             VoiceInputPopup.voiceActive = false;

									                             startSpeechRecognition();
								                             } else {
									                             if (englishUi)
										                             Toast.makeText(appContext, R.string.not_supported_fa, Toast.LENGTH_SHORT).show();
									                             else
										                             Toast.makeText(appContext, R.string.not_supported, Toast.LENGTH_SHORT).show();

								                             }


							                             } catch (ActivityNotFoundException e) {
								                             if (englishUi)

									                             Toast.makeText(getApplicationContext(),
											                             R.string.not_supported_fa, Toast.LENGTH_SHORT).show();
								                             else
									                             Toast.makeText(getApplicationContext(),
											                             R.string.not_supported, Toast.LENGTH_SHORT).show();

							                             }
						                             }
					                             }


				                             }
		                             }
		                             }

		);
		emoticonButton = (ImageView) keyboardContainer.findViewById(R.id.btn_insert_emoticon);
		emoticonButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!VoiceInputPopup.voiceActive) {
					speechPopup.stopAndDismiss();
					listening = false;
					speechRecognizer.stopListening();
					speechView.stop();

					VoiceInputPopup.voiceActive = true;

				}


				showEmojiPopup();
			}
		});


		themeButton = (ImageView) keyboardContainer.findViewById(R.id.btn_theme);
		themeButton.setOnClickListener(new View.OnClickListener() {
			                               @Override
			                               public void onClick(View v) {
				                               if (!VoiceInputPopup.voiceActive) {
					                               speechPopup.stopAndDismiss();
					                               listening = false;
					                               speechPopup.dismiss();
					                               VoiceInputPopup.voiceActive = true;

				                               }

				                               Intent intent = new Intent(getApplicationContext(), SettingDashboardActivityk.class);
				                               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				                               startActivity(intent);
			                               }
		                               }

		);
		languageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In numeric or email fields the language button does nothing. With voice open a
				// tap only closes the session; otherwise it switches language and sets the label
				// to the other language.
				if (!numericMode && !emailMode)
					if (!VoiceInputPopup.voiceActive) {
						speechPopup.stopAndDismiss();
						listening = false;
						speechPopup.dismiss();
						VoiceInputPopup.voiceActive = true;

					} else {
						if (language == 1) {
							switchToArabic(-14);
							languageButton.setText(R.string.eng_ime);
						} else {
							if (vibrateEnabled) {
								vibrate();

							}
							if (soundEnabled) {
								playClick(65521);

							}
							switchToEnglish(-15);
							languageButton.setText(R.string.label_arabic);


						}

					}

			}
		});

		return inputLayout;
	}

	@Override
	public void onDestroy() {
		// Releases the recognizer before the service goes away; the null check covers a create
		// that failed.
		if (speechRecognizer != null) {
			speechRecognizer.destroy();

		}
		super.onDestroy();
	}

	@Override
	public void onFinishInput() {
		super.onFinishInput();
		// Clears the word when the field loses focus. The buffer was just emptied, so the else
		// branch below always runs and numericMode stays true until the next onStartInput sets it.
		composingBuffer.setLength(0);
		refreshCandidates();

		if (composingBuffer.length() > 0) {
			setCandidatesViewShown(true);
			numericMode = false;

		} else {
			setCandidatesViewShown(false);
			numericMode = true;
		}

		currentKeyboard = qwertyArbKeyboard;
		if (keyboardView != null) keyboardView.closing();
	}

	public void openSettings() {
		// Adds a false boolean extra under the key from the mainAct string; NEW_TASK is needed to
		// start an activity from a service.
		Intent intent = new Intent(this, SettingDashboardActivityk.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(getResources().getString(R.string.mainAct), false);
		startActivity(intent);
	}



	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Meta release is tracked only while prediction is on, matching onKeyDown, which routes
		// keys through handleHardwareKey only then.
		if (predictionEnabled) {

			//Release alt/meta
			metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The InputMethodService already takes care of the back key for us, to dismiss the input method if it is shown.
		// However, our keyboard could be showing a pop-up window that back should dismiss, so we first allow it to do that.

		switch (keyCode) {
			//Hardware back button
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0 && keyboardView != null) {
					if (keyboardView.handleBack()) {
						return true;
					}


				}
				break;
			case KeyEvent.KEYCODE_ENTER:
				//Hardware enter button - not supported


				return false;

			case KeyEvent.KEYCODE_DEL:
				if (composingBuffer.length() > 0 && !emailMode) {
					showPredictions();
					// Hardware delete edits the composing word
					// the same way as the on-screen key. With no buffer, the framework handles it.
					onKey(Keyboard.KEYCODE_DELETE, null);
					return true;
				}
				hidePredictions();
				break;


			case KeyEvent.KEYCODE_SPACE:
				//Alt+Space types the word ANDROID
				if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
					InputConnection ic = getCurrentInputConnection();
					if (ic != null) {

						//Release alt/meta
						ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);

						sendKeyCode(KeyEvent.KEYCODE_A);
						sendKeyCode(KeyEvent.KEYCODE_N);
						sendKeyCode(KeyEvent.KEYCODE_D);
						sendKeyCode(KeyEvent.KEYCODE_R);
						sendKeyCode(KeyEvent.KEYCODE_O);
						sendKeyCode(KeyEvent.KEYCODE_I);
						sendKeyCode(KeyEvent.KEYCODE_D);
						return true;
					}
				}
				// fall through
			default:
				// With prediction on, printable hardware keys go through handleHardwareKey and
				// onKey. Otherwise, or for keys with no character, the framework handles them.
				if (predictionEnabled) {

					if (handleHardwareKey(keyCode, event)) {
						return true;
					}
				}
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// Same routing as onKeyDown, applied to long presses: back closes a view popup, and delete
		// edits the composing word when there is one.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0 && keyboardView != null) {
					if (keyboardView.handleBack()) {
						return true;
					}
				}
				break;
			case KeyEvent.KEYCODE_ENTER:
				return false;

			case KeyEvent.KEYCODE_DEL:
				if (composingBuffer.length() > 0 && !emailMode) {
					showPredictions();
					onKey(Keyboard.KEYCODE_DELETE, null);
					return true;
				}
				hidePredictions();
				break;

			case KeyEvent.KEYCODE_SPACE:
				if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
					InputConnection ic = getCurrentInputConnection();
					if (ic != null) {
						ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
						sendKeyCode(KeyEvent.KEYCODE_A);
						sendKeyCode(KeyEvent.KEYCODE_N);
						sendKeyCode(KeyEvent.KEYCODE_D);
						sendKeyCode(KeyEvent.KEYCODE_R);
						sendKeyCode(KeyEvent.KEYCODE_O);
						sendKeyCode(KeyEvent.KEYCODE_I);
						sendKeyCode(KeyEvent.KEYCODE_D);
						return true;
					}
				}
				// fall through
			default:
				if (predictionEnabled) {
					if (handleHardwareKey(keyCode, event)) {
						return true;
					}
				}
				break;
		}
		return super.onKeyLongPress(keyCode, event);
	}

	/**
	 * Select first candidate when input view is fullscreen (mobile landscape).
	 */
	public void selectFirstCandidate() {
		pickCandidate(0);

	}

	public void pickCandidate(int index) {
		// In fullscreen with a valid index the editor's CompletionInfo is committed, the old
		// adapter's list is emptied and a new adapter is built over completionList. Otherwise the
		// chosen completionList entry is committed with a trailing space; with an empty buffer
		// commitCandidate only hides the bar.
		if (fullscreen && completions != null && index >= 0 && index < completions.length) {

			CompletionInfo ci = completions[index];
			System.out.println("ci ->->->> " + ci);

			InputConnection ic = getCurrentInputConnection();
			ic.commitCompletion(ci);

			if (wordsAdapter != null) {

				wordsAdapter.clearItems();

			}
			wordsAdapter = new WordsAdapter(completionList, this, candidateBackground, candidateTextColor);
			predictionView.setAdapter(wordsAdapter);
			updateShiftState(getCurrentInputEditorInfo());
		} else if (composingBuffer.length() > 0) {
			System.out.println("index " + index);
			pendingAction = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index );
		} else if (composingBuffer.length() == 0) {

			System.out.println("index " + index);

			pendingAction = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index );

		}
	}

	public void showCandidateList(List<String> completions, String[][] wordChoices
			, boolean typedWordValid, boolean haveMinimalSuggestion) {
		System.out.println("completions>> " + completions);
		System.out.println("wordChoices>> " + wordChoices);

		System.out.println("completions>> " + typedWordValid);
		System.out.println("typedWordValid>> " + haveMinimalSuggestion);

		// Null or empty lists hide the bar, and so does email mode; in both cases the current
		// adapter stays in place.
		if (completions == null || completions.size() <= 0) {
			try {
				hidePredictions();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// Show UI-list / candidate bar
		if (this.emailMode) {
			hidePredictions();
			return;
		}
		showPredictions();
		if (wordsAdapter != null) {

			wordsAdapter.clearItems();

		}

		// Each refresh builds a new adapter with the theme colours; the old one is emptied first
		// through clearItems.
		wordsAdapter = new WordsAdapter(completions, this, candidateBackground, candidateTextColor);
		try {
			predictionView.setAdapter(wordsAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recycler adapter to show suggestions.
	 */
	public class WordsAdapter extends RecyclerView.Adapter {
		private List<String> words;
		private int textColor;


		/**
		 * The list is kept by reference and the text colour is stored; the context and drawable
		 * arguments are not kept.
		 */
		WordsAdapter(List<String> words, Context context, Drawable candidateBackground, int textColor) {
			this.words = words;
			this.textColor = textColor;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new WordVieqHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false));

		}

		public void clearItems() {

			// Empties the backing list itself, so the list given to the constructor is cleared for
			// every other holder of it too.
			this.words.clear();
			this.notifyDataSetChanged();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof WordVieqHolder) {
				WordVieqHolder vieqHolder = (WordVieqHolder) holder;
				vieqHolder.wordText.setTextColor(textColor);
				vieqHolder.wordText.setText(words.get(position));

			}

		}

		@Override
		public int getItemCount() {
			return words.size();
		}

		class WordVieqHolder extends RecyclerView.ViewHolder {
			TextView wordText;

			WordVieqHolder(View itemView) {
				super(itemView);
				wordText = (TextView) itemView.findViewById(R.id.words);

				wordText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tapped word sets wordSelected and commits through pickCompletion at
						// the holder's current adapter position.
						WordsAdapter adapter = getAdapter();
						SeviceBatak service = adapter.getService();
						service.wordSelected = true;

						service.pickCompletion(getAdapterPosition());

					}
				});

			}

			public final WordsAdapter getAdapter() {
				return WordsAdapter.this;
			}
		}

		final SeviceBatak getService() {
			return SeviceBatak.this;
		}
	}

	public void pickCompletion(int position) {
		// Same fullscreen rule as pickCandidate: there the editor's completion is committed
		// alone, and the candidate commit below runs only outside it.
		if (fullscreen && completions != null && position >= 0 && position < completions.length) {

			CompletionInfo ci = completions[position];
			System.out.println("ci ->->->> " + ci);

			InputConnection ic = getCurrentInputConnection();
			ic.commitCompletion(ci);

			if (candidateView != null) {

				candidateView.refresh();

			}

			updateShiftState(getCurrentInputEditorInfo());
			return;
		}
		if (composingBuffer.length() > 0) {
			System.out.println("index " + position);
		} else if (composingBuffer.length() == 0) {

			System.out.println("index " + position);

		}
		// Outside fullscreen the word at position is committed with a trailing space. Example:
		// tapping 'hello' at position 0 while 'hel' is composed leaves 'hello ' in the editor.
		pendingAction = "ADD_SPACE";
		commitCandidate(getCurrentInputConnection(), position);


	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {

		// Resets per-field state and chooses the layout from the input class: text fields get the
		// current language's letters and the email and web checks, while number, date and phone
		// fields get the numpad. The chosen layout then gets the field's imeOptions through
		// applyImeOptions.
		super.onStartInput(attribute, restarting);

		currentEditorInfo = attribute;
		composingBuffer.setLength(0);
		refreshCandidates();

		if (!restarting) metaState = 0;
		// Prediction is forced on here and read again from the preference only in the text branch,
		// so numeric fields keep it on.
		predictionEnabled = true;
		fullscreen = false;
		completions = null;
		int inputClass = currentEditorInfo.inputType & InputType.TYPE_MASK_CLASS;
		switch (inputClass) {
			case InputType.TYPE_CLASS_TEXT:
				numericMode =false;
				this.hidePredictions();


				currentKeyboard = language == 0 ? qwertyArbKeyboard : qwertyEngKeyboard;
				// We now look for a few special variations of text that will
				// modify our behavior.
				loadPredictionPref();
				inputVariation = currentEditorInfo.inputType & InputType.TYPE_MASK_VARIATION;
				// Email address fields switch to English and set emailMode, which hides
				// predictions and turns off auto-shift.
				if (inputVariation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
					switchToEnglish(-15);
					// Do not display predictions / what the user is typing
					// when they are entering an e-mail address.
					emailMode = true;
				} else {
					emailMode = false;
				}

				// Fullscreen mode is tracked only for fields that ask for auto-complete, since
				// only those supply completions through onDisplayCompletions.
				if ((currentEditorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {

					// Check if we should go into fullscreen mode.
					fullscreen = isFullscreenMode();
				}
				//Disable auto caps for web edit text fields
				if (inputVariation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
					setShiftFromEditor(currentEditorInfo, false);
				}else{
					updateShiftState(currentEditorInfo);
				}

				break;


			// Number, date/time and phone fields use the numpad; emailMode keeps its value from
			// the previous field.
			case InputType.TYPE_CLASS_NUMBER:
			case InputType.TYPE_CLASS_DATETIME:
			case InputType.TYPE_CLASS_PHONE:
				numericMode = true;


				currentKeyboard = numpadKeyboard;
				break;

			case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:

				currentKeyboard = language == 0 ? arabicEmailKeyboard : engEmailKeyboard;
				emailMode = true;
				break;

			case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:

				currentKeyboard = language == 0 ? arabicEmailKeyboard : engEmailKeyboard;
				emailMode = true;
				break;
			default:
				numericMode =false;
				this.hidePredictions();
				// Other classes keep the current emailMode and choose the letters or email page of
				// the current language.
				if (language == 0) {
					if (emailMode)
						currentKeyboard = arabicEmailKeyboard;
					else if (!emailMode) currentKeyboard = qwertyArbKeyboard;


				} else {
					if (emailMode) currentKeyboard = engEmailKeyboard;
					else if (!emailMode) currentKeyboard = qwertyEngKeyboard;
				}
				try {

					updateShiftState(currentEditorInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

		}
		currentKeyboard.applyImeOptions(getResources(), currentEditorInfo.imeOptions);

	}


	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		currentEditorInfo = info;

		// Popups left open from the previous field are closed before the layout is reset for the
		// new one.
		if (emojiPopup.isShowing())
			emojiPopup.dismiss();
		if (speechPopup.isShowing())
			speechPopup.dismiss();

		updateKeyboardForState();
		// The theme is read from PrefsHelper each time the keyboard is shown, so a theme picked in
		// settings takes effect the next time the keyboard appears.
		layoutStyle = PrefsHelper.getInstance(appContext).getInt(AppConstantkKt.getSelectedThemeKey());

		// The view is rebuilt only for a new theme or before the first build, and the rebuild
		// reruns updateKeyboardForState on the new view.
		if (lastLayoutStyle != layoutStyle || lastLayoutStyle == -1) {
			setInputView(onCreateInputView());
		}
		keyboardView.closing();
	}



	@Override
	public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {

		super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
		try {


			// Nothing is tracked when both prediction and auto-complete are off.
			if (!predictionEnabled && !this.autoComplete) {

				return;
			}
			// A cursor that leaves the end of the composing region drops the word: the buffer
			// empties and finishComposingText keeps the typed text as plain text. Example: 'hel'
			// composed at 10 to 13 with the cursor at 13 keeps composing; a tap at 5 ends it.
			if (composingBuffer.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
				if (!this.emailMode) {
					showPredictions();
					composingBuffer.setLength(0);
					updateSuggestionsFromBuffer();

					InputConnection ic = getCurrentInputConnection();
					if (ic != null) ic.finishComposingText();

				} else {
					hidePredictions();
				}

			} else if (composingBuffer.length() == 0) {

				hidePredictions();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
