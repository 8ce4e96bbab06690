/*
 * Full-screen clock that draws the time in a white band and moves that band to a new height every
 * few seconds. Inside the start-end window it gives a tone, melody or vibration at each scheduled
 * time, plus an hourly chime. All the logic runs in paint, driven by a once-a-second repaint: on
 * each new second it advances the chime counters, checks the signal time, then redraws or moves
 * the band. Commands exit, open settings or show the about text, stopping any chime first.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/* реализуем экран */
class midletCanvas extends Canvas implements CommandListener
{
 /* родители */ 
 private midlet midlet;
 private Display dpy;
 private Displayable prev;

 /* опции */
 private options options;

 /* признак первого вызова */
 public static boolean first; 
 
 /* музыка */
 private tonePlayer tone=new tonePlayer();
 private midiPlayer mp=new midiPlayer("/sound1.mid");
 private midiPlayer before;
 private midiPlayer hit;
 
 /**
  * Chime state: sec_curant counts down the intro melody seconds and becomes -1 when it ends;
  * count_curant counts half-strikes, two per strike, and becomes -1 after the last so the final
  * strike is stopped on the next second.
  */
 private int count_curant=0;
 private int sec_curant=0;
 
 /* команды */
 private Command cmdExit=new Command("Выход",Command.EXIT,1);
 private Command cmdOptions=new Command("Настройки",Command.ITEM,2);
 private Command cmdAbout=new Command("О программе",Command.ITEM,2);
 
 /* "свойства" экрана */
 private Font font;
 private numericTimer myTimer;
 private int width;
 private int height;
 private int	fHeight,top;

 /* текущее время */
 private int hour,min,sec,lastsec;

 /* следующее время */
 private int nexthour,nextmin,nextsec;
 
 /* последнее нарисованное время */
 private int drawmin,drawsec;
 public int drawhour;
 
 /* генератор псевдослучайных чисел */ 
 private random r;

 /* цифровые часы */
 private matrixClock mClock;

 /***/
 public midletCanvas(midlet midlet)
 {
  /* запоминаем мидлет и дисплей */
  this.midlet=midlet;
  this.dpy=Display.getDisplay(midlet);
  this.prev=dpy.getCurrent();
  
  /* опции */
  options=new options(false);
  
  /* переходим в полноэкранный режим */
  setFullScreenMode(true);
  
  /* получаем "свойства" экрана */
  width=getWidth();
  height=getHeight();
  
  /* подключаем элементы управления */
  addCommand(cmdExit);
  addCommand(cmdOptions);
  addCommand(cmdAbout);
  setCommandListener(this);
  
  /* создаем шрифт */
  font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE);
  mClock=new matrixClock(width);

  /* позиция */
  fHeight=getClockHeight();
  // The band starts centred vertically; getClockHeight also clamps top so the band stays on
  // screen.
  top=(height-fHeight)/2;
  
  /* текущее время */
  myTimer=new numericTimer();

  /* последнее нарисованное время */
  drawhour=myTimer.getHour()-1;
  if(drawhour<0)
  {
   drawhour=23;
  }
  drawmin=myTimer.getMin();
  drawsec=myTimer.getSec();
   
  /* генерация псевдослучайных чисел */
  r=new random();

  /* признак первого вызова */
  first=true;
 }
 
 /***/ 
 private void getNextTime()
 {
  int[] t;

  // With fromhour 0 the next time is the next step on the grid that starts at starthour:startmin;
  // otherwise it is now plus mininterval.
  if(this.options.fromhour==0)
  {
    t=this.myTimer.nextPeriodicTime(this.options.starthour,this.options.startmin,this.hour,this.min,this.options.mininterval);
  }
  else
  {
    t=this.myTimer.nextTime(this.hour,this.min,this.options.mininterval);
  }
  nexthour=t[0];
  nextmin=t[1];
 }

 /***/ 
 private void getFirstTime()
 {
  int[] t;

  // Inside the window the next time is chosen as usual; outside it, the grid case waits for the
  // start time and the other case steps from now until strictly past the start.
  if(this.myTimer.timeBetween(this.options.starthour,this.options.startmin,this.hour,this.min,this.options.endhour,this.options.endmin))
  {
    this.getNextTime();
  }
  else if((this.options.fromhour)==0)
  {
    nexthour=this.options.starthour;
    nextmin=this.options.startmin;
  }
  else
  {
    t=this.myTimer.nextPeriodicTime(this.hour,this.min,this.options.starthour,this.options.startmin,this.options.mininterval);
    nexthour=t[0];
    nextmin=t[1];
  }
 }
 
 /***/
 private int getClockHeight()
 { 
  // Reads options.style on each call, so a style change made in settings resizes the band on the
  // next draw.
  if(options.style==0)
  {
   fHeight=font.getHeight()+4;
  }
  else
  {
   fHeight=mClock.getHeight()+4;
  }
  if((top+fHeight)>height)
  {
   top=height-fHeight;
  }
  return fHeight;
 }
  
 
 /***/ 
 private void draw(Graphics g)
 {
  /* получим позицию */
  getClockHeight();
  
  /* рисуем прямоугольнкик на заданной позиции */
  g.setColor(0xffffff);
  g.fillRect(0,top,width,fHeight);
  g.setColor(0);
  if(options.style==0)
  {
   /* устанавливаем шрифт */
   g.setFont(font);
   g.drawString(myTimer.getTimeString(hour,min),width/2,top+2,Graphics.TOP|Graphics.HCENTER);
  }
  else
  {
    mClock.draw(g,top+2,hour,min);
  }
 }
 
 /***/
 private void clear(Graphics g)
 {
  g.setColor(0);
  getClockHeight();
  g.fillRect(0,top,width,fHeight);
 }
 
 /***/
 protected void paint(Graphics g)
 {
  hour=myTimer.getHour();
  min=myTimer.getMin();
  sec=myTimer.getSec();

  if(first)
  {
   g.setColor(0);
   g.fillRect(0,0,width,height);

   /* получаем время следующего часа */
   this.getFirstTime();
   /* рисуем */
   this.draw(g);

   // Setting lastsec one below forces this first call to take the per-second branch.
   lastsec=sec-1;
   first=false;
  }
  if(sec!=lastsec)
  {
   /* отсчёт вступления и ударов курантов */
   if(sec_curant>0)
   {
    // Intro phase: one second comes off per tick; at zero the intro stops and -1 marks it
    // finished.
    sec_curant--;
    if(sec_curant==0)
    {
     sec_curant=-1;
     before.stop();
    }
   }
   else
   {
    if(count_curant>0)
    {
     // Strikes fire on even counts, so one every two seconds; the first only sets sec_curant to 0,
     // and later ones stop the previous hit first.
     if(count_curant%2==0)
     {
      if(sec_curant==0)
      {
       hit.stop();
      }
      else
      {
       sec_curant=0;
      }
      hit=new midiPlayer("/hit.mid");
      hit.play();
     }
     count_curant--;
     if(count_curant==0)
     {
      count_curant=-1;
     }
    }
    else if(count_curant==-1)
    {
     count_curant=0;
     hit.stop();
    }
   }
   // sec dropping below lastsec with minute 0 means the hour just turned; e.g. at 15:00
   // count_curant is 6, giving three strikes, while 0:00 or 12:00 gives twelve.
   if((sec<lastsec)&&(min==0)&&(options.curants>0)&&(myTimer.timeBetween(options.starthour,options.startmin,hour,min,options.endhour,options.endmin)))
   {
    before=new midiPlayer("/before.mid");
    before.play();
    sec_curant=5;
    count_curant=24;
    if((hour%12)!=0)
    {
     count_curant=(hour%12)*2;
    }
   }
   /* время сейчас между началом и концом */
   if((myTimer.timeBetween(options.starthour,options.startmin,hour,min,options.endhour,options.endmin))&&(myTimer.compareTimes(hour,min,nexthour,nextmin)==0))
   {
    /* получаем время следующего часа */
    this.getNextTime();
    /* рисуем */
    this.draw(g);

    /* сигнал */
    if((options.sound>0)&&(sec_curant==0)&&(count_curant==0))
    {
     // Signals are held back while the intro plays or strikes remain, so they never overlap the
     // chime.
     switch(options.sound)
     {
      case 1:
       tone.setDuration(100);
       tone.play(tone.notes[0]);
       break;
      case 2:
       tone.setDuration(1000);
       tone.play(tone.notes[3]);
       break;
      case 3:
       mp.play();
       break;
     }
    }
    if(options.vibrator>0)
    {
     dpy.vibrate(200);
    }
   }
   /* время которое показывали последний раз */
   if(myTimer.secDifference(hour,min,sec,drawhour,drawmin,drawsec)>=options.secinterval)
   {
    /* чистим */
    this.clear(g);
    // The old band is cleared to black, then top gets a new value from r.get with height-fHeight
    // as its argument, and the band is drawn there.
    top=r.get(height-fHeight);
    /* рисуем */
    this.draw(g);
    drawsec=sec;
    drawmin=min;
    drawhour=hour;
   }
   else if(myTimer.compareTimes(hour,min,drawhour,drawmin)!=0)
   {
    /* рисуем */
    this.draw(g);
   }
   // lastsec changes only here, so the branch above runs once per new second even if paint is
   // called more often.
   lastsec=sec;
  }
 }
 
 /***/
 public void commandAction(Command c,Displayable d)
 {
  if(c==cmdExit)
  {
   mp.stop();
   /* выходим */
   midlet.exitMIDlet();
  }
  else if(c==cmdOptions)
  {
   /* настройки */ 
   optionsForm form=new optionsForm(midlet,this);
   
   /* остановим играть */
   count_curant=0;
   // Zeroed counters and closed players end any chime sequence in progress.
   sec_curant=0;
   if(before!=null)
   {
    before.stop();
   }
   if(hit!=null)
   {
    hit.stop();
   }

   dpy.setCurrent(form);
  }
  else if(c==cmdAbout)
  {
   /* о программе */ 
   errorForm error=new errorForm(dpy,this,"О программе");
   
   /* остановим играть */
   count_curant=0;
   sec_curant=0;
   if(before!=null)
   {
    before.stop();
   }
   if(hit!=null)
   {
    hit.stop();
   }

   error.show("Часы с функцией подачи сигнала или проигрывания мелодии через заданное в минутах время.\n(C) ClockDev, clockdev@host.example");
  }
 }
}
