/*
 * Checks numericTimer's time arithmetic directly, without the emulator.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* numericTimer's rules under the signal times and the band's moves */
public class timerTest
{
 numericTimer t=new numericTimer();

 @Test
 public void nextTimeWrapsAtMidnight()
 {
  // 23:50 plus 75 minutes is 25:05, wrapped to 1:05.
  assertArrayEquals(new int[]{1,5},t.nextTime(23,50,75));
  assertArrayEquals(new int[]{10,0},t.nextTime(9,45,15));
 }

 @Test
 public void nextPeriodicTimeStepsFromStartPastNow()
 {
  // Steps run from 12:00 every 15 minutes, and 12:45 is the first past 12:37.
  assertArrayEquals(new int[]{12,45},t.nextPeriodicTime(12,0,12,37,15));
  // a step equal to now does not count
  assertArrayEquals(new int[]{13,0},t.nextPeriodicTime(12,0,12,45,15));
  // 22:00 plus six steps of 20 minutes lands on 0:00, the first step past 23:55.
  assertArrayEquals(new int[]{0,0},t.nextPeriodicTime(22,0,23,55,20));
 }

 @Test
 public void timeBetweenHoldsBothEndsAcrossMidnightAndAllDayForEqualEnds()
 {
  assertTrue(t.timeBetween(12,0,12,0,18,0));
  assertTrue(t.timeBetween(12,0,18,0,18,0));
  assertFalse(t.timeBetween(12,0,18,1,18,0));
  assertTrue(t.timeBetween(22,0,1,0,2,0));
  assertFalse(t.timeBetween(22,0,12,0,2,0));
  assertTrue(t.timeBetween(7,30,3,0,7,30));
 }

 @Test
 public void secDifferenceIsAbsoluteWithinOneDay()
 {
  assertEquals(15,t.secDifference(10,0,5,9,59,50));
  assertEquals(15,t.secDifference(9,59,50,10,0,5));
  // No wrap: 23:59:59 and 0:00:00 are 86399 seconds apart, not 1.
  assertEquals(86399,t.secDifference(23,59,59,0,0,0));
 }
}
