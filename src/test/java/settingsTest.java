/*
 * Opens the options form from the clock through host, edits its items as a user would and checks
 * the static fields of options, which the form writes and the midlet saves to its record store.
 * defaults() restores those fields before every test because they are shared across tests and
 * midlet instances.
 */
import static org.junit.Assert.*;

import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Before;
import org.junit.Test;

/* the settings form, the saved settings and the exit */
public class settingsTest
{
 /* the form's items in their order on screen */
 static final int TIME1=0,FROMHOUR=1,TIME2=2,MIN=3,SOUND=4,CURANTS=5,VOLUME=6,VIBRA=7,SEC=8,STYLE=9;

 static int[] all()
 {
  // Order differs from the form: start, end, minute interval, second interval, sound, vibrator,
  // fromhour, style, curants, volume.
  return new int[]{options.starthour,options.startmin,options.endhour,options.endmin,options.mininterval,options.secinterval,options.sound,options.vibrator,options.fromhour,options.style,options.curants,options.volume};
 }

 @Before
 public void defaults()
 {
  options.starthour=12;
  options.startmin=0;
  options.endhour=18;
  options.endmin=0;
  options.mininterval=15;
  options.secinterval=15;
  options.sound=1;
  options.vibrator=0;
  options.fromhour=0;
  options.style=0;
  options.curants=0;
  options.volume=8;
  options.closeSeconds=30;
  options.changed=false;
 }

 static optionsForm open(midletCanvas c)
 {
  host.command(c,"cmdOptions");
  return (optionsForm)host.current();
 }

 static void time(optionsForm f,int item,int h,int m)
 {
  // Only hour and minute are set, on today's date.
  Calendar cal=Calendar.getInstance();
  cal.set(Calendar.HOUR_OF_DAY,h);
  cal.set(Calendar.MINUTE,m);
  ((DateField)f.get(item)).setDate(cal.getTime());
 }

 /* every field edited, as a user would */
 static void edit(optionsForm f)
 {
  time(f,TIME1,8,30);
  time(f,TIME2,21,45);
  ((ChoiceGroup)f.get(FROMHOUR)).setSelectedIndex(1,true);
  ((TextField)f.get(MIN)).setString("5");
  ((ChoiceGroup)f.get(SOUND)).setSelectedIndex(3,true);
  ((ChoiceGroup)f.get(CURANTS)).setSelectedIndex(0,true);
  ((TextField)f.get(VOLUME)).setString("3");
  ((ChoiceGroup)f.get(VIBRA)).setSelectedIndex(0,true);
  ((TextField)f.get(SEC)).setString("7");
  ((ChoiceGroup)f.get(STYLE)).setSelectedIndex(1,true);
 }

 @Test
 public void okAppliesAllFieldsAndReturnsToRedrawnClock()
 {
  midletCanvas c=host.start();
  optionsForm f=open(c);
  assertEquals("15",((TextField)f.get(MIN)).getString());
  assertEquals("8",((TextField)f.get(VOLUME)).getString());
  assertEquals(1,((ChoiceGroup)f.get(SOUND)).getSelectedIndex());
  edit(f);
  host.command(f,"cmdOK");
  // Worked through edit(): sound index 3 gives 3, fromhour and style index 1 give 1, while
  // vibrator and curants index 0 give 1, so those two choice groups map index 0 to value 1.
  assertArrayEquals(new int[]{8,30,21,45,5,7,3,1,1,1,1,3},all());
  assertTrue(options.changed);
  assertSame(c,host.current());
  // drawn whole in the new matrix style
  assertEquals(2*18+3+4,host.band(host.screen(),176)[1]);
 }

 @Test
 public void badInputShowsAlertAndCancelAppliesNothing()
 {
  midletCanvas c=host.start();
  optionsForm f=open(c);
  edit(f);
  // Each row is volume, minute interval and second interval; an empty or unparsable number, a zero
  // minute interval or a negative second interval is refused.
  String[][] bad={{"","5","7"},{"-","5","7"},{"3","-","7"},{"3","5",""},{"3","0","7"},{"3","5","-1"}};
  for(String[] b:bad)
  {
   ((TextField)f.get(VOLUME)).setString(b[0]);
   ((TextField)f.get(MIN)).setString(b[1]);
   ((TextField)f.get(SEC)).setString(b[2]);
   host.command(f,"cmdOK");
   assertTrue(host.dpy.getCurrent() instanceof Alert);
   // A refused OK leaves every option at its default.
   assertArrayEquals(new int[]{12,0,18,0,15,15,1,0,0,0,0,8},all());
   // Puts the form back in place of the alert so the next OK goes to it.
   host.ui(()->host.dpy.setCurrent(f));
  }
  host.command(f,"cmdCancel");
  assertSame(c,host.current());
  assertArrayEquals(new int[]{12,0,18,0,15,15,1,0,0,0,0,8},all());
  assertFalse(options.changed);
 }

 @Test
 public void formClosesItselfAfterCloseSecondsAndAnEditRestartsTheCount()
 {
  midletCanvas c=host.start();
  optionsForm f=open(c);
  formTimerTask task=(formTimerTask)host.field(f,"timertask");
  // the form's own timer may add a tick or two meanwhile
  host.ui(()->{
   // With closeSeconds 30 the count reaches 27; the edit resets it, so 27 more ticks still leave
   // the form open.
   for(int i=0;i<options.closeSeconds-3;i++) task.run();
   f.itemStateChanged(f.get(MIN));
   for(int i=0;i<options.closeSeconds-3;i++) task.run();
  });
  assertSame(f,host.dpy.getCurrent());
  host.ui(()->{
   // Three more reach 30, and the form closes and asks the clock to redraw whole.
   for(int i=0;i<3;i++) task.run();
   assertTrue(midletCanvas.first);
  });
  assertSame(c,host.current());
 }

 @Test
 public void changedSettingsAreSavedOnExitAndReadOnNextStart()
 {
  midletCanvas c=host.start();
  optionsForm f=open(c);
  edit(f);
  host.command(f,"cmdOK");
  host.command(c,"cmdExit");
  // Clearing the static fields makes the asserted values come only from the record store, which
  // restart keeps.
  defaults();
  host.restart();
  assertArrayEquals(new int[]{8,30,21,45,5,7,3,1,1,1,1,3},all());
 }

 @Test
 public void exitStopsTimerAndMelodyAndClosesStore()
 {
  midletCanvas c=host.start();
  midlet m=host.m;
  // The open record store, reached through the midlet's options and the wrapper it holds.
  RecordStore store=(RecordStore)host.field(host.field(host.field(m,"options"),"rs"),"rs");
  host.command(c,"cmdExit");
  assertNull(m.timer);
  assertFalse(((midiPlayer)host.field(c,"mp")).enabled);
  assertNotSame(m,org.microemu.MIDletBridge.getCurrentMIDlet());
  try
  {
   // A closed store throws RecordStoreNotOpenException here.
   store.getNumRecords();
   fail("store still open");
  }
  catch(RecordStoreNotOpenException e)
  {
  }
  // a repeated destroyApp finds the store already closed
  m.destroyApp(true);
 }
}
