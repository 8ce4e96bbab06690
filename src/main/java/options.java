/* реализуем хранение опций */
public class options
{
 /*** VARS ***/
 /* таймер */
 public static int starthour=12;
 public static int startmin=0;
 public static int endhour=18;
 public static int endmin=0;
 /**
  * Minutes between signals; with fromhour 0 the signal times are counted in these steps from
  * starthour:startmin.
  */
 public static int mininterval=15;

 /**
  * Seconds between moves of the clock band to a new vertical position.
  */
 public static int secinterval=15;
 /* звук */
 public static int sound=1;
 /* вибрация */
 public static int vibrator=0;
 
 /* 0 - сигнал через интервалы от начала, иначе - от текущего времени */
 public static int fromhour=0;
 
 /* вид часов */
 public static int style=0;
 
 /* куранты */
 public static int curants=0;
 public static int volume=8;
 
 /* признак измененности опций */
 public static boolean changed=false;
 
 /* время через которое закрывается экран с программой */
 public static int closeSeconds=30;

 /* запись */
 private recordStores rs=null;
 
 /***/
 public options(boolean isWrite)
 {
  // Only an instance built with true owns a record store, so only it may call read, write or
  // close; other instances just reach the shared static fields.
  if(isWrite)
  {
   rs=new recordStores();
  }
 }
 
 /***/
 public void read()
 {
  int rec;
  /* считывание */
  rec=rs.getRecord(1);
  // Records 1 to 12 map to fields in a fixed order, and a result of Integer.MIN_VALUE keeps that
  // field's default.
  if(rec!=Integer.MIN_VALUE)
  {
   starthour=rec;
  }
  rec=rs.getRecord(2);
  if(rec!=Integer.MIN_VALUE)
  {
   startmin=rec;
  }
  rec=rs.getRecord(3);
  if(rec!=Integer.MIN_VALUE)
  {
   endhour=rec;
  }
  rec=rs.getRecord(4);
  if(rec!=Integer.MIN_VALUE)
  {
   endmin=rec;
  }
  rec=rs.getRecord(5);
  if(rec!=Integer.MIN_VALUE)
  {
   mininterval=rec;
  }
  
  rec=rs.getRecord(6);
  if(rec!=Integer.MIN_VALUE)
  {
   secinterval=rec;
  }

  rec=rs.getRecord(7);
  if(rec!=Integer.MIN_VALUE)
  {
   sound=rec;
  }

  rec=rs.getRecord(8);
  if(rec!=Integer.MIN_VALUE)
  {
   vibrator=rec;
  }
  
  rec=rs.getRecord(9);
  if(rec!=Integer.MIN_VALUE)
  {
   fromhour=rec;
  }
  
  rec=rs.getRecord(10);
  if(rec!=Integer.MIN_VALUE)
  {
   style=rec;
  }
  
  rec=rs.getRecord(11);
  if(rec!=Integer.MIN_VALUE)
  {
   curants=rec;
  }

  rec=rs.getRecord(12);
  if(rec!=Integer.MIN_VALUE)
  {
   volume=rec;
  }
 }
 
 /***/
 public void write()
 {
   // These ids must match the ones in read; closeSeconds and changed are not stored.
   rs.setRecord(1,starthour);
   rs.setRecord(2,startmin);
   rs.setRecord(3,endhour);
   rs.setRecord(4,endmin);
   rs.setRecord(5,mininterval);
   rs.setRecord(6,secinterval);
   rs.setRecord(7,sound);   
   rs.setRecord(8,vibrator);
   rs.setRecord(9,fromhour);
   rs.setRecord(10,style);
   rs.setRecord(11,curants);
   rs.setRecord(12,volume);
 }
 
 /***/
 public void close()
 {
  rs.closeRecords();
 }
}
