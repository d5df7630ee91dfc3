/*
 * Loads bitmaps from raw resources or files, masks them into an oval, and shrinks them by sampling
 * and JPEG re-encoding. The file loaders do two decode passes: a bounds-only pass to read the
 * width and height, then a real decode with an inSampleSize computed from them.
 * decodeFileCompressed and decodeSampled then pass the sampled bitmap to a loop that re-encodes it
 * as JPEG at lower quality while it is over about 100 KB, and decode the result again. All methods
 * are static and keep no state between calls.
 */
package com.telnelio.pro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理帮助类
 * 
 */
public class BitmapHelper {

	public static boolean debugMode = true;
	public static int decodeCount = 0;

	/**
	 * Decodes with default options and wraps the result using the single-argument BitmapDrawable
	 * constructor, unlike loadBitmapDrawable, which passes the Resources.
	 */
	public static Drawable loadDrawable(Context context, int id) {
		Bitmap b = BitmapFactory.decodeStream(context.getResources()
				.openRawResource(id));
		BitmapDrawable bd = new BitmapDrawable(b);
		return bd;
	}

	public static Bitmap loadBitmap(Context context, int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and has no alpha channel, so any transparency in the
		// resource is lost.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// Both flags let the system reclaim the pixel memory and re-decode on demand; they are
		// deprecated, and later platform releases ignore them.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);

		// Yields null if the resource cannot be decoded; the stream is closed only after decoding
		// has finished with it.
		Bitmap b = BitmapFactory.decodeStream(is, null, opt);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		return b;
	}

	/**
	 * Uses the same decode as loadBitmap, but the drawable takes its density from the given
	 * Resources.
	 */
	public static Drawable loadBitmapDrawable(Context context, int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);

		Bitmap b = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new BitmapDrawable(context.getResources(), b);
	}

	/**
	 * A non-square source gives an ellipse, not a circle. The ARGB_8888 output keeps the area
	 * outside the oval transparent.
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		canvas.drawOval(rectF, paint);
		// SRC_IN keeps source pixels only where the oval already laid down alpha, so the oval has
		// to be drawn before the bitmap.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rectF, paint);
		return output;
	}

	/**
	 * Opens the file twice because the bounds-only decode consumes the first stream.
	 */
	public static Bitmap loadScaledBitmap(String pathName) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(pathName)));
		int scale = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		// Finds the smallest shift that brings both sides to 500 px or less. For 3000x2000, a
		// shift of 2 still leaves a width of 750, while a shift of 3 gives 375x250, so scale is 3
		// and inSampleSize is 8.
		while ((options.outWidth >> scale > 500)
				|| (options.outHeight >> scale > 500)) {
			scale++;
		}
		BufferedInputStream in_copy = new BufferedInputStream(
				new FileInputStream(new File(pathName)));
		options.inSampleSize = (int) (Math.pow(2.0D, scale));
		options.inJustDecodeBounds = false;
		Bitmap bt = BitmapFactory.decodeStream(in_copy, null, options);
		in_copy.close();
		// bt is dereferenced here, so a file the decoder cannot read throws NullPointerException
		// instead of returning null.
		AppLog.error("打印图片的大小 高和宽", bt.getByteCount() + "::"+bt.getHeight()+"::"+bt.getWidth());
		return bt;
	}
	
	  /**
	   * Only the JPEG quality changes, so the decoded bitmap keeps the input's width and height
	   * but loses alpha. j is lowered after each compress, so the first pass inside the loop
	   * repeats quality 100 before trying 90, 80 and so on.
	   */
	  private static Bitmap compressUnder100Kb( Bitmap  bitMap)
	  {
	    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
	    bitMap.compress(Bitmap.CompressFormat.JPEG, 100,localByteArrayOutputStream);
	    int j = 100;
	    // Integer KB division: the loop continues while the encoding is at least 103424 bytes (101
	    // KB) and stops at 103423 or fewer.
	    while (localByteArrayOutputStream.toByteArray().length / 1024 > 100)
	    {
	      localByteArrayOutputStream.reset();
	      bitMap.compress(Bitmap.CompressFormat.JPEG, j,localByteArrayOutputStream);
	      j -= 10;
	    }
	    Bitmap  bitmap2 = BitmapFactory.decodeStream(new  ByteArrayInputStream(localByteArrayOutputStream.toByteArray()), null, null);
	    
	    AppLog.error("打印图片的大小", bitmap2.getByteCount() + "::"+bitmap2.getHeight()+":::"+bitmap2.getWidth());
	    
	    return bitmap2;
	  }

	  /**
	   * Samples landscape images toward 480 px wide and portrait ones toward 800 px tall, then
	   * runs the quality loop on the result.
	   */
	  public static  Bitmap decodeFileCompressed(String path)
	  {
	    BitmapFactory.Options opts = new BitmapFactory.Options();
	    opts.inJustDecodeBounds = true;//设置这个属性的后,就不去加载图片了只是去加载图片的原始属性
	    BitmapFactory.decodeFile(path,opts);
	    AppLog.error("打印图111111111的大小", ":"+":"+opts.outWidth+":::"+opts.outHeight);
	    opts.inJustDecodeBounds = false;
	    int h = opts.outHeight;
	    int w = opts.outWidth;  
	    int be = 1;
	    // For 1920x1080, w > h, so be = 1920/480 = 4. For 1000x2400, be = 2400/800 = 3, which the
	    // decoder rounds down to 2. A square image matches neither branch and keeps be = 1.
	    if (w > h && w > 480) 
	    {
	      be = (int)(opts.outWidth / 480.0F);
	    }else if (w < h && h > 800.0F) 
	    {
	      be = (int)(opts.outHeight / 800.0F);
	    }
	    if (be <= 0){
	      be = 1;
	    }
	    opts.inSampleSize = be;
	    Bitmap b = BitmapFactory.decodeFile(path,opts);
	    AppLog.error("打印图getimage的大小", b.getByteCount()+"::"+b.getWidth()+":::"+b.getHeight());
	    return recompressUnder100Kb(b);
	  }

	  /**
	   * Same quality-stepping loop as compressUnder100Kb, and used by decodeFileCompressed.
	   */
	  private static  Bitmap recompressUnder100Kb( Bitmap  bmp  )
	  {
	    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
	    bmp.compress(Bitmap.CompressFormat.JPEG, 100,localByteArrayOutputStream);
	    int i = 100;
	   while (localByteArrayOutputStream.toByteArray().length / 1024 > 100)
	    {
	      localByteArrayOutputStream.reset();
	      bmp.compress(Bitmap.CompressFormat.JPEG, i,localByteArrayOutputStream);
	      i -= 10;
	    }
	    Bitmap  bitmap  = BitmapFactory.decodeStream(new ByteArrayInputStream(localByteArrayOutputStream.toByteArray()),null, null);
	    AppLog.error("打印图片compressImage的大小", bitmap.getByteCount()+"::"+bitmap.getWidth()+":::"+bitmap.getHeight());
	    return bitmap ;
	  }
	
	/**
	 * Re-encodes the bitmap as JPEG and reads the bounds of that encoding. It then samples
	 * landscape images toward ww and portrait ones toward hh, decodes, and finally applies the 100
	 * KB quality loop.
	 */
	public static Bitmap decodeSampled(Bitmap srcFilePath, float hh, float ww,int compressValue) {
		Bitmap result = null;
		ByteArrayOutputStream baos = new  ByteArrayOutputStream();
		srcFilePath.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Integer KB division means the quality-50 re-encode happens only when the bytes reach
		// 1049600 (1025 KB) or more.
		if (baos.toByteArray().length/1024 > 1024) {
			baos.reset();
			srcFilePath.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds pass consumes isBm, so the real decode below wraps the same bytes in a new
		// stream.
		BitmapFactory.decodeStream(isBm, null, options);
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		// 未超出尺寸时使用传入的采样率
		int be = compressValue;
		// Example: 1600x1200 with ww = 800 gives be = 2. An image within the limits, or a square
		// one, keeps compressValue.
		if (w > h && w > ww) {
			be = (int) (options.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (options.outHeight / hh);
		}
		// Catches a compressValue of zero or below; each branch above only runs when the side
		// exceeds its limit, so its ratio is at least 1.
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = be;
		Bitmap newBitmap = 
				BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
		result = compressUnder100Kb(newBitmap);
		return result;
	}

}
