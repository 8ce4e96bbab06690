/*
 * Reads the wall clock through Calendar and does hour:minute arithmetic on a 24-hour day:
 * zero-padded formatting, ordering, window tests that may cross midnight, and stepping forward by
 * a minute interval. Each getter re-reads the clock, so hour, minute and second come from separate
 * reads.
 */
import java.util.Calendar;

class numericTimer
{
 /*** VARS ***/
 private Calendar now;
 private int hour;
 private int min;
 private int sec;
 
 /***/
 public numericTimer()
 {
  /* получить время */
  getTime();
 }

 /***/
 public String oNum(int d)
 {
  String s; 
  if(d<10)
  {
    s="0"+d;
  }
  else
  {
    s=""+d;
  }
  return s;
 }

 /***/
 public String getTimeString(int h,int m)
 {
  return oNum(h)+":"+oNum(m);
 }

 /***/
 public int compareTimes(int h1,int m1,int h2,int m2)
 {
  if(h1<h2)
  {
   return -1;
  }
  else if(h1>h2)
  {
   return 1;
  }
  else if(m1<m2)
  {
   return -1;
  }
  else if(m1>m2)
  {
   return 1;
  }
  return 0;
 }
 
 /***/
 private void getTime()
 {
  now=Calendar.getInstance();
  sec=now.get(Calendar.SECOND);   
  min=now.get(Calendar.MINUTE);   
  hour=now.get(Calendar.HOUR_OF_DAY);
 }
 
 /***/
 public int getHour()
 {
  getTime();
  return hour;
 }
 
 /***/
 public int getMin()
 {
  getTime();
  return min;
 }

 /***/
 public int getSec()
 {
  getTime();
  return sec;
 }
 
 /***/
 public int[] nextTime(int hour,int min,int mininterval)
 {
  // Adds the interval and wraps past midnight; e.g. 23:50 plus 75 becomes 00:50 plus 15 after the
  // loop, then 01:05.
  int[] nexthourmin=new int[2];
 
  /* выставим время первый раз */
  while(mininterval>59)
  {
   /* минут больше часа */
   mininterval=mininterval-60;
   /* добавим час */
   hour++;
   if(hour==24)
   {
    hour=0;
   }
  }
  min=min+mininterval;
  if(min>59)
  {
   /* минут больше часа */
   min=min%60;
   /* добавим час */
   hour++;
   if(hour==24)
   {
    hour=0;
   }
  }
  nexthourmin[0]=hour;
  nexthourmin[1]=min;
  return nexthourmin;
 }
 
 /***/
 public int[] nextPeriodicTime (int curhour,int curmin,int hour,int min,int mininterval)
 {
  /* узнаем следующее время */ 
  int[] nexthourmin;

  while(true)
  {
   // Steps from the start time until a step lies strictly after the target; from 12:00 every 15
   // minutes with target 12:30, 12:30 itself is passed over and 12:45 is returned.
   nexthourmin=nextTime(curhour,curmin,mininterval);
   if((timeBetween(curhour,curmin,hour,min,nexthourmin[0],nexthourmin[1]))&&((hour!=nexthourmin[0])||(min!=nexthourmin[1])))
   {
    return nexthourmin;
   }
   curhour=nexthourmin[0];
   curmin=nexthourmin[1];
  }
 }
 
 /***/
 public boolean timeBetween(int min_hour,int min_min,int hour,int min,int max_hour,int max_min)
 {
  // Bounds are inclusive; when start is after end the window crosses midnight, so 22:00 to 02:00
  // holds 01:00, and equal bounds hold every time.
  int maxvsmin=compareTimes(min_hour,min_min,max_hour,max_min);
  if(maxvsmin<0)
  {
   /* min < max */
   return (compareTimes(min_hour,min_min,hour,min)<=0)&&(compareTimes(hour,min,max_hour,max_min)<=0);
  }
  else if(maxvsmin>0)
  {
   /* min > max, интервал через полночь */
   return (compareTimes(hour,min,max_hour,max_min)<=0)||(compareTimes(hour,min,min_hour,min_min)>=0);
  }
  return true;
 }
 
 /***/
 public int abs(int s)
 {
  if(s>-1)
  {
   return s;
  }
  return -s;
 }
 
 /***/
 public int secDifference(int hour,int min, int sec, int hour_old,int min_old, int sec_old)
 {
  // Ignores the day, so 23:59:50 against 00:00:05 gives 86385, not 15.
  return abs((hour*3600+min*60+sec)-(hour_old*3600+min_old*60+sec_old));
 }
}
