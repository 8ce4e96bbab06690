/*
 * Shows an editable settings form, filled from a new options object, and writes the entered values
 * back into that object when OK is pressed. The constructor remembers the screen that was current
 * at creation as the one to return to. It also starts a formTimerTask on a new Timer at the
 * midlet's timerInterval, and item edits and commands reset that task's counter. OK validates the
 * numeric fields first, showing an alert and keeping the form on any bad input; otherwise it
 * copies every field into the options and marks them changed. Cancel and a successful OK both
 * return to the earlier screen, stop the timer and make the canvas repaint with its first flag
 * set.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

public class optionsForm extends Form implements CommandListener, ItemStateListener {

	private midlet midlet;
	private midletCanvas canvas;
	private Display dpy;
	private Displayable prev;
	private options settings;
	private Timer timer = null;
	private formTimerTask timertask = null;
	private Command cmdCancel, cmdOK;
	private DateField time1, time2;
	private TextField min, sec, volume;
	private ChoiceGroup vibra, curants, sound, fromhour, style;
	private String[] sounds = {"\u041d\u0435\u0442", "\u041a\u043e\u0440\u043e\u0442\u043a\u0438\u0439", "\u0414\u043b\u0438\u043d\u043d\u044b\u0439", "\u041c\u0435\u043b\u043e\u0434\u0438\u044f"};
	private String[] times = {"\u0443\u043a\u0430\u0437\u0430\u043d\u043d\u043e\u0433\u043e \u0437\u0434\u0435\u0441\u044c", "\u0442\u0435\u043a\u0443\u0449\u0435\u0433\u043e"};
	private String[] styles = {"\u0432\u0435\u043a\u0442\u043e\u0440\u043d\u044b\u0439", "\u043c\u0430\u0442\u0440\u0438\u0447\u043d\u044b\u0439"};

	public optionsForm(midlet mid, midletCanvas canv) {
		super("\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438");
		midlet = mid;
		canvas = canv;
		dpy = Display.getDisplay(mid);
		// Captured before this form is made current, so it is the screen that Cancel and OK return
		// to; the timer task also receives it.
		prev = dpy.getCurrent();
		settings = new options(false);

		cmdCancel = new Command("\u041e\u0442\u043c\u0435\u043d\u0430", Command.CANCEL, 0);
		cmdOK = new Command("OK", Command.OK, 1);
		Calendar cal = Calendar.getInstance();
		// Starting from the epoch fixes the date part of both TIME fields, so only hour and minute
		// come from the settings; the same Calendar is reused for time2 after those are
		// overwritten.
		cal.setTime(new Date(0L));
		time1 = new DateField("\u0421\u0438\u0433\u043d\u0430\u043b\u044b \u043e\u0442:", DateField.TIME);
		cal.set(Calendar.HOUR_OF_DAY, settings.starthour);
		cal.set(Calendar.MINUTE, settings.startmin);
		time1.setDate(cal.getTime());
		time2 = new DateField("\u0421\u0438\u0433\u043d\u0430\u043b\u044b \u0434\u043e:", DateField.TIME);
		cal.set(Calendar.HOUR_OF_DAY, settings.endhour);
		cal.set(Calendar.MINUTE, settings.endmin);
		time2.setDate(cal.getTime());
		min = new TextField("\u0418\u043d\u0442\u0435\u0440\u0432\u0430\u043b \u0441\u0438\u0433\u043d\u0430\u043b\u0430, \u043c\u0438\u043d.", "" + settings.mininterval, 3, TextField.NUMERIC);
		sec = new TextField("\u0418\u043d\u0442\u0435\u0440\u0432\u0430\u043b \u043f\u0435\u0440\u0435\u0440\u0438\u0441\u043e\u0432\u043a\u0438, \u0441\u0435\u043a.", "" + settings.secinterval, 2, TextField.NUMERIC);
		sound = new ChoiceGroup("\u0417\u0432\u0443\u043a", ChoiceGroup.EXCLUSIVE, sounds, null);
		sound.setSelectedIndex(settings.sound, true);
		// A one-character numeric field can only parse to a volume of 0 to 9.
		volume = new TextField("\u0413\u0440\u043e\u043c\u043a\u043e\u0441\u0442\u044c (0-9)", "" + settings.volume, 1, TextField.NUMERIC);
		vibra = new ChoiceGroup("", ChoiceGroup.MULTIPLE);
		vibra.append("\u0412\u0438\u0431\u0440\u0430\u0446\u0438\u044f \u0432 \u043d\u0430\u0447\u0430\u043b\u0435", null);
		// Each single-entry MULTIPLE group acts as a checkbox, and a nonzero stored flag shows as
		// checked.
		if (settings.vibrator != 0) vibra.setSelectedIndex(0, true);
		else vibra.setSelectedIndex(0, false);
		curants = new ChoiceGroup("", ChoiceGroup.MULTIPLE);
		curants.append("\u041a\u0443\u0440\u0430\u043d\u0442\u044b \u043a\u0430\u0436\u0434\u044b\u0439 \u0447\u0430\u0441", null);
		if (settings.curants != 0) curants.setSelectedIndex(0, true);
		else curants.setSelectedIndex(0, false);
		fromhour = new ChoiceGroup("\u0421\u0447\u0438\u0442\u0430\u0442\u044c \u0432\u0440\u0435\u043c\u044f \u043e\u0442:", ChoiceGroup.EXCLUSIVE, times, null);
		fromhour.setSelectedIndex(settings.fromhour, true);
		style = new ChoiceGroup("\u0421\u0442\u0438\u043b\u044c \u0447\u0430\u0441\u043e\u0432:", ChoiceGroup.EXCLUSIVE, styles, null);
		style.setSelectedIndex(settings.style, true);
		append(time1);
		append(fromhour);
		append(time2);
		append(min);
		append(sound);
		append(curants);
		append(volume);
		append(vibra);
		append(sec);
		append(style);
		addCommand(cmdCancel);
		addCommand(cmdOK);

		timer = new Timer();
		timertask = new formTimerTask(timer, dpy, prev, canv);
		// Runs at a fixed rate with no initial delay from the moment the form is built, until a
		// command cancels it.
		timer.scheduleAtFixedRate(timertask, 0, mid.timerInterval);

		setItemStateListener(this);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable s) {
		// Cancel keeps none of the edits, and the options object stays as it was loaded.
		if (c == cmdCancel) dpy.setCurrent(prev);
		else if (c == cmdOK) {
			int vol, mininterval, secinterval;
			try {
				vol = Integer.parseInt(volume.getString().trim());
			} catch (NumberFormatException e) {
				// The alert returns to the current screen, which is this form, so the user can
				// correct the value; returning here also leaves the timer running.
				dpy.setCurrent(new Alert("\u041e\u0448\u0438\u0431\u043a\u0430", "\u0413\u0440\u043e\u043c\u043a\u043e\u0441\u0442\u044c \u043e\u0442 0 \u0434\u043e 9!", null, AlertType.INFO), dpy.getCurrent());
				return;
			}
			try {
				mininterval = Integer.parseInt(min.getString().trim());
				secinterval = Integer.parseInt(sec.getString().trim());
			} catch (NumberFormatException e) {
				dpy.setCurrent(new Alert("\u041e\u0448\u0438\u0431\u043a\u0430", "\u0418\u043d\u0442\u0435\u0440\u0432\u0430\u043b\u044b - \u044d\u0442\u043e \u0447\u0438\u0441\u043b\u0430!", null, AlertType.INFO), dpy.getCurrent());
				return;
			}
			// Zero or negative input is rejected, for example an interval of 0 minutes; the field
			// widths cap minutes at 999 and seconds at 99.
			if ((secinterval < 1) || (mininterval < 1)) {
				dpy.setCurrent(new Alert("\u041e\u0448\u0438\u0431\u043a\u0430", "\u0418\u043d\u0442\u0435\u0440\u0432\u0430\u043b\u044b \u0434\u043e\u043b\u0436\u043d\u044b \u0431\u044b\u0442\u044c \u043f\u043e\u043b\u043e\u0436\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u043c\u0438!", null, AlertType.INFO), dpy.getCurrent());
				return;
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(time1.getDate());
			// HOUR_OF_DAY yields 0 to 23, the same scale the fields were filled with.
			settings.starthour = cal.get(Calendar.HOUR_OF_DAY);
			settings.startmin = cal.get(Calendar.MINUTE);
			cal.setTime(time2.getDate());
			settings.endhour = cal.get(Calendar.HOUR_OF_DAY);
			settings.endmin = cal.get(Calendar.MINUTE);
			settings.sound = sound.getSelectedIndex();
			if (curants.isSelected(0)) settings.curants = 1;
			else settings.curants = 0;
			if (vibra.isSelected(0)) settings.vibrator = 1;
			else settings.vibrator = 0;
			settings.fromhour = fromhour.getSelectedIndex();
			settings.style = style.getSelectedIndex();
			settings.volume = vol;
			settings.mininterval = mininterval;
			settings.secinterval = secinterval;
			dpy.setCurrent(prev);
			// The changed flag is set only after every field has been copied and the previous
			// screen is shown.
			settings.changed = true;
		}
		// Reached after Cancel and after a successful OK, because every validation failure has
		// already returned.
		timertask.counter = 0;
		timertask.cancel();
		timer.cancel();
		// first is set before repaint so that the canvas's next paint sees it.
		canvas.first = true;
		canvas.repaint();
	}

	public void itemStateChanged(Item item) {
		// Each edit restarts the count kept by the timer task.
		timertask.counter = 0;
	}
}
