/*
 * Drives the signal and chime logic by setting the clock and running the midlet's timer task, then
 * reads the tone and MIDI players held by the canvas. The window covers the whole day unless a
 * test changes it.
 */
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.media.Player;
import javax.sound.midi.Sequencer;

import org.junit.Before;
import org.junit.Test;

/* the signal inside the window and the hourly chimes */
public class soundTest
{
 /**
  * Equal start and end make the window cover the whole day, as timeBetween(7,30,3,0,7,30) shows.
  */
 @Before
 public void wholeDayWindow()
 {
  options.starthour=0;
  options.startmin=0;
  options.endhour=0;
  options.endmin=0;
  options.mininterval=15;
  options.fromhour=0;
  options.sound=0;
  options.curants=0;
 }

 static Player player(Object midiPlayer)
 {
  return (Player)host.field(midiPlayer,"player");
 }

 /* the player is started and its sequencer runs, which needs an audio line */
 static boolean playing(Object midiPlayer)
 {
  Sequencer s=(Sequencer)host.field(player(midiPlayer),"sequencer");
  return player(midiPlayer).getState()==Player.STARTED&&s!=null&&s.isRunning();
 }

 @Test
 public void melodySoundsAtNextSignalMinute()
 {
  options.sound=3;
  options.fromhour=1;
  host.at(10,7,50);
  midletCanvas c=host.start();
  Object melody=host.field(c,"mp");
  // With fromhour 1 the steps count from the start at 10:07, so the melody is due at 10:22, not
  // 10:15.
  host.tick(10,15,0);
  assertFalse(playing(melody));
  host.tick(10,22,1);
  assertTrue(playing(melody));
 }

 @Test
 public void signalIsShortOrLongToneAndNoneWhileChimeRuns()
 {
  options.sound=2;
  host.at(10,14,50);
  midletCanvas c=host.start();
  Object tone=host.field(c,"tone");
  host.tick(10,15,0);
  // Sound 2 gives a 1000 ms tone, sound 1 a 100 ms one.
  assertEquals(1000,host.field(tone,"duration"));
  options.sound=1;
  host.tick(10,29,59);
  host.tick(10,30,0);
  assertEquals(100,host.field(tone,"duration"));
  options.sound=3;
  options.curants=1;
  host.tick(10,59,59);
  host.tick(11,0,0);
  assertFalse(playing(host.field(c,"mp")));
 }

 @Test
 public void chimeIntroThenHourStrikesEveryTwoSeconds()
 {
  options.curants=1;
  host.at(14,59,50);
  midletCanvas c=host.start();
  host.tick(14,59,59);
  host.tick(15,0,0);
  Object before=host.field(c,"before");
  assertTrue(playing(before));
  // Three strikes for 15:00, two seconds each, give 6.
  assertEquals(6,host.field(c,"count_curant"));
  for(int s=1;s<=5;s++)
  {
   host.tick(15,0,s);
  }
  assertEquals(Player.CLOSED,player(before).getState());
  Set<Object> strikes=new HashSet<Object>();
  for(int s=6;s<=12;s++)
  {
   host.tick(15,0,s);
   Object hit=host.field(c,"hit");
   if(strikes.add(hit))
   {
    assertTrue(playing(hit));
   }
  }
  // The seven ticks after the five-second intro meet three separate strike players.
  assertEquals(3,strikes.size());
  assertEquals(0,host.field(c,"count_curant"));
  // twelve strikes at midnight; none outside the window
  host.tick(23,59,59);
  host.tick(0,0,0);
  // Midnight strikes twelve times, so the count is 24.
  assertEquals(24,host.field(c,"count_curant"));
  // A fresh midlet with the window set to 8:00 through 20:00 gets no chime at 21:00.
  c=host.start();
  options.starthour=8;
  options.endhour=20;
  host.tick(20,59,59);
  host.tick(21,0,0);
  assertEquals(0,host.field(c,"count_curant"));
 }
}
