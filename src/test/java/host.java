import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/* MicroEmulator in-process: starts the real midlet and drives its canvas on the event thread */
class host
{
 static midlet m;
 static Display dpy;

 /* new midlet on an empty record store */
 static midletCanvas start()
 {
  if(m!=null)
  {
   if(MIDletBridge.getMIDletContext(m)!=null)
   {
    ui(()->m.exitMIDlet());
   }
   try { RecordStore.deleteRecordStore("timeReminder"); } catch(RecordStoreException e) { }
  }
  return restart();
 }

 /* new midlet on the same emulator and record store; its own timer stops, so the test sets the clock */
 static midletCanvas restart()
 {
  if(MIDletBridge.getMicroEmulator()==null)
  {
   Headless.main(new String[]{"--rms","memory","--appclassloader","system","midlet"});
  }
  else
  {
   ((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
  }
  m=(midlet)MIDletBridge.getCurrentMIDlet();
  m.timer.cancel();
  dpy=Display.getDisplay(m);
  return (midletCanvas)current();
 }

 /* runs r on the event thread after all that is queued, and waits for it */
 static void ui(Runnable r)
 {
  Throwable[] error=new Throwable[1];
  for(Runnable step:new Runnable[]{r,()->{},()->{}})
  {
   // an ended midlet's display runs no more events
   if(MIDletBridge.getMIDletContext(m)==null) break;
   Object done=new Object();
   synchronized(done)
   {
    dpy.callSerially(()->{
     synchronized(done)
     {
      try { step.run(); } catch(Throwable e) { error[0]=e; }
      done.notify();
     }
    });
    try { done.wait(5000); } catch(InterruptedException e) { throw new RuntimeException(e); }
   }
  }
  if(error[0] instanceof Error) throw (Error)error[0];
  if(error[0]!=null) throw new RuntimeException(error[0]);
 }

 static Displayable current()
 {
  ui(()->{});
  return dpy.getCurrent();
 }

 /* the clock reads h:m:s for the next 700 ms: numericTimer's Calendar uses the default zone, whose id java.time must know */
 static void at(int h,int m,int s)
 {
  long day=86400000L;
  long offset=((h*3600+m*60+s)*1000L+300-System.currentTimeMillis()%day+day)%day;
  TimeZone.setDefault(new SimpleTimeZone((int)(offset>day/2?offset-day:offset),"GMT"));
 }

 /* the screen after the midlet's timer task has run at h:m:s */
 static int[] tick(int h,int m,int s)
 {
  at(h,m,s);
  host.m.timertask.run();
  return screen();
 }

 /* what the emulator shows, painted by the event thread */
 static int[] screen()
 {
  ui(()->{});
  BufferedImage img=(BufferedImage)((J2SEMutableImage)DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage()).getImage();
  return img.getRGB(0,0,img.getWidth(),img.getHeight(),null,0,img.getWidth());
 }

 /* first row and height of the white band, read down the left edge */
 static int[] band(int[] rgb,int width)
 {
  int top=-1,n=0;
  for(int y=0;y<rgb.length/width;y++)
  {
   if((rgb[y*width]&0xffffff)==0xffffff)
   {
    if(top<0) top=y;
    n++;
   }
  }
  return new int[]{top,n};
 }

 static void command(Displayable d,String name)
 {
  ui(()->((javax.microedition.lcdui.CommandListener)d).commandAction((Command)field(d,name),d));
 }

 static Object field(Object o,String name)
 {
  try
  {
   Field f=o.getClass().getDeclaredField(name);
   f.setAccessible(true);
   return f.get(o);
  }
  catch(ReflectiveOperationException e)
  {
   throw new RuntimeException(e);
  }
 }
}
