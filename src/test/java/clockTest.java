/*
 * Runs the real midlet through host, sets the time zone so the clock reads a chosen time, then
 * reads the emulator's pixels. It compares them with a picture drawn here or with the SEGMENTS
 * patterns. Each pattern has one character per bar, 1 for lit, in the order of digit()'s sample
 * points.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/* the clock band, its styles, its moves and the about screen; matrixClock's segments */
public class clockTest
{
 /* segments top, upper left, upper right, middle, lower left, lower right, bottom of the digits 0-9 */
 static final String[] SEGMENTS={"1110111","0010010","1011101","1011011","0111010","1101011","1101111","1010010","1111111","1111011"};

 /* lit segments of the digit drawn at x,y with unit u and bar b, read at the middle of each */
 static String digit(int[] rgb,int width,int x,int y,int u,int b)
 {
  // Sample points at the centre of each bar: for x=29, y=0, u=18, b=4 the top bar is read at
  // (38,3) and the middle bar at (38,20).
  int[][] at={{x+u/2,y+1+b/2},{x+b/2,y+2+u/2},{x+u-b/2,y+2+u/2},{x+u/2,y+u+2},{x+b/2,y+u+2+u/2},{x+u-b/2,y+u+2+u/2},{x+u/2,y+2*u+3-b/2}};
  String s="";
  for(int i=0;i<7;i++)
  {
   // Bars are drawn black on the white band, so a black pixel counts as lit.
   s+=(rgb[at[i][1]*width+at[i][0]]&0xffffff)==0?"1":"0";
  }
  return s;
 }

 @Test
 public void startShowsTimeInWhiteBandOnBlack()
 {
  // Set before start so the first frame is drawn in the plain style.
  options.style=0;
  host.at(9,5,10);
  midletCanvas c=host.start();
  int w=c.getWidth(),h=c.getHeight();
  int[] rgb=host.screen();
  int[] band=host.band(rgb,w);
  Font font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE);
  // The band is the font height plus four rows, and the text is drawn two rows under the band's
  // top.
  assertEquals(font.getHeight()+4,band[1]);
  assertTrue(band[0]>=0&&band[0]+band[1]<=h);
  Image expect=Image.createImage(w,h);
  Graphics g=expect.getGraphics();
  g.setColor(0);
  g.fillRect(0,0,w,h);
  g.setColor(0xffffff);
  g.fillRect(0,band[0],w,band[1]);
  g.setColor(0);
  g.setFont(font);
  g.drawString("09:05",w/2,band[0]+2,Graphics.TOP|Graphics.HCENTER);
  int[] e=new int[w*h];
  expect.getRGB(e,0,w,0,0,w,h);
  for(int i=0;i<e.length;i++)
  {
   assertEquals("pixel "+i,e[i]&0xffffff,rgb[i]&0xffffff);
  }
 }

 @Test
 public void matrixStyleDrawsSevenSegmentDigits()
 {
  options.style=1;
  host.at(12,34,10);
  midletCanvas c=host.start();
  int[] rgb=host.screen();
  int[] band=host.band(rgb,176);
  // the default device is 176 wide: unit 18, bar 4, digits at 29, 56, 96 and 123
  assertEquals(176,c.getWidth());
  assertEquals(2*18+3+4,band[1]);
  int y=band[0]+2;
  assertEquals(SEGMENTS[1],digit(rgb,176,29,y,18,4));
  assertEquals(SEGMENTS[2],digit(rgb,176,56,y,18,4));
  assertEquals(SEGMENTS[3],digit(rgb,176,96,y,18,4));
  assertEquals(SEGMENTS[4],digit(rgb,176,123,y,18,4));
 }

 @Test
 public void matrixClockLightsTheSegmentsOfEachDigit()
 {
  int[] rgb=new int[176*50];
  // These times split into the digits 0,1,2,3 then 4,5,6,7 then 8,9,0,0, so all ten patterns are
  // checked.
  int[][] times={{1,23},{45,67},{89,0}};
  for(int[] t:times)
  {
   Image img=Image.createImage(176,50);
   new matrixClock(176).draw(img.getGraphics(),0,t[0],t[1]);
   img.getRGB(rgb,0,176,0,0,176,50);
   int[] d={t[0]/10,t[0]%10,t[1]/10,t[1]%10};
   int[] x={29,56,96,123};
   for(int i=0;i<4;i++)
   {
    assertEquals("digit "+d[i],SEGMENTS[d[i]],digit(rgb,176,x[i],0,18,4));
   }
  }
 }

 @Test
 public void bandMovesEverySecintervalAndRedrawsInPlaceOnNewMinute()
 {
  options.style=0;
  options.secinterval=15;
  host.at(10,0,20);
  midletCanvas c=host.start();
  int[] start=host.screen();
  int[] b0=host.band(start,176);
  // Five seconds after start, under secinterval, the screen is unchanged.
  assertArrayEquals(start,host.tick(10,0,25));
  int[] b1=host.band(host.tick(10,0,40),176);
  int[] moved=host.tick(10,0,55);
  int[] b2=host.band(moved,176);
  // each move clears the old band, so one band of the same height stays
  assertEquals(b0[1],b1[1]);
  assertEquals(b0[1],b2[1]);
  // The random row can repeat, so the test only requires some move among the three positions.
  assertFalse(b0[0]==b1[0]&&b1[0]==b2[0]);
  int[] minute=host.tick(10,1,5);
  // A new minute before the next move redraws the band in place: same rows, different digits.
  assertArrayEquals(b2,host.band(minute,176));
  assertFalse(java.util.Arrays.equals(moved,minute));
 }

 @Test
 public void aboutShowsTextAndReturnsToRedrawnClock()
 {
  midletCanvas c=host.start();
  host.command(c,"cmdAbout");
  Displayable about=host.current();
  assertTrue(about instanceof errorForm);
  assertEquals("О программе",about.getTitle());
  assertTrue(((StringItem)((Form)about).get(0)).getText().contains("ClockDev"));
  // Run on the event thread so first can be read right after Back, before the queued repaint
  // clears it.
  host.ui(()->{
   ((errorForm)about).commandAction((javax.microedition.lcdui.Command)host.field(about,"cmdBack"),about);
   assertTrue(midletCanvas.first);
  });
  assertSame(c,host.current());
  assertFalse(midletCanvas.first);
 }
}
