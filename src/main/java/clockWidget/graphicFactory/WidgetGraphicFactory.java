/*
 * Renders a clock widget image by drawing a skin background plus time, date, temperature and
 * weather-icon elements into cached static bitmaps, then placing them according to a layout number
 * read from SharedPreferences. init must run first, because every other method reads the prefs
 * handle and sizes it stores. recreateFinalBG drives the work: each recreate helper draws one
 * element into its reused bitmap and sets a Rect whose size the layout code reads to compute
 * offsets. getFinalBG then hands out either the full composed bitmap or a cropped strip of it. All
 * state is static and shared across calls; only recreateFinalBG is synchronized.
 */
package clockWidget.graphicFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import clockWidget.R;

import java.util.Calendar;
import java.util.Date;

/* Class used to create all icons, bitmaps, rectangle area and so on.
 * Most of functions are static so the main application does not need
 * to create separate instance of this class.
 */

public class WidgetGraphicFactory {
	/**
	 * Screen density multiplied by a size factor from findScale; widgetWidth is divided by it.
	 */
	private static float scale;

	/**
	 * Shorter and longer display side in pixels, so the values don't change with orientation.
	 */
	private static int screenWidth             = 0 ;
	private static int screenHeight            = 0 ;
	private static int widgetWidth             = 0 ;
	/**
	 * Height of the time, date and temperature buffers: three tenths of widgetWidth, e.g. 108 when
	 * widgetWidth is 360.
	 */
	private static int maxHeightForBitmaps     = 0 ;

	// SharedPreferences
	private static SharedPreferences prefs           ;

	// images
	private static Bitmap startBGBitmap          = null;
	/**
	 * Composed result, created once at the skin's size and redrawn on each recreateFinalBG call.
	 */
	private static Bitmap finalBGBitmap          = null;
	/**
	 * Horizontal strip cut from finalBGBitmap, replaced only when the transparent background is
	 * selected.
	 */
	private static Bitmap finalBGTransparentBitmap = null;
	/**
	 * Each element bitmap is allocated once and reused; its Rect starts at 0,0 and gives the drawn
	 * area, which is both the source rectangle for blitting and the size used for layout.
	 */
	private static Bitmap timeBitmap             = null;
	private static Rect   timeRect               = null;
	private static Bitmap dateBitmap             = null;
	private static Rect   dateRect               = null;
	private static Bitmap temperatureBitmap      = null;
	private static Rect   temperatureRect        = null;
	private static Bitmap weatherIcon            = null;
	private static Rect   weatherRect            = null;

	/**
	 * Minimum weather buffer size; 126 by 108 keeps the 7:6 ratio of the 6/7 height factor used
	 * for icons.
	 */
	private static final int WEATHER_WIDTH       = 126;
	private static final int WEATHER_HEIGHT      = 108;

	public static void init(Context context){

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		scale        = findScale(metrics);

		screenWidth  = Math.min(metrics.widthPixels, metrics.heightPixels);
		screenHeight = Math.max(metrics.widthPixels,  metrics.heightPixels);

		// Example: a 1080 px short side with density 3 and a diagonal of at most 6 inches gives
		// scale 3, so widgetWidth is 360 and maxHeightForBitmaps is 108.
		widgetWidth         = (int)(Math.min(screenWidth, screenHeight) / scale);
		maxHeightForBitmaps = widgetWidth * 3 / 10;

		// Every preference key read later in the class comes from this private store.
		prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);

	}

	private static float findScale(DisplayMetrics metrics) {
		// These locals shadow the static fields and hold the raw, orientation-dependent sizes,
		// which is fine because the diagonal doesn't depend on order.
		final int screenWidth  = metrics.widthPixels ;
		final int screenHeight = metrics.heightPixels;

		// Pixel diagonal divided by dots per inch gives inches, e.g. 1080x1920 at 480 dpi is about
		// 2203 / 480 = 4.6 inches, so the factor is 1 and the scale equals the density.
		final double diagonalInInches     = Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight) / metrics.densityDpi;
		final float  screenDensityScale  = metrics.density;
		// Over 9 inches doubles the scale, over 6 inches multiplies it by 1.5, anything smaller
		// leaves it at 1.
		final float  diagonalResultScale = (diagonalInInches > 9 ? 2 : (diagonalInInches > 6 ? 1.5f : 1));

		return screenDensityScale * diagonalResultScale;

	}

	public static Bitmap getFinalBG(Context context){

		// The transparent background is the one whose order number, stored as a string resource,
		// equals the current background index.
		final boolean transparentIcons = (prefs.getInt("CurrentBackground", 1) ==
				Integer.parseInt(context.getString(R.string.transparent_background_order_num)));

		// Both cached bitmaps are null until recreateFinalBG has run at least once.
		return transparentIcons ? finalBGTransparentBitmap : finalBGBitmap;

	}

	// This function recreates bitmap for each clock element and sets it's position.
	// To do this it takes into account current weather icon, current temperature,
	// the width of remaining string and so on...
	public static synchronized void recreateFinalBG(Context context){

		// The skin drawable is found by name from the background index, e.g. index 3 looks up
		// skin3.
		final int selectedSkinMatchRId = context.getResources().getIdentifier("skin"+
				prefs.getInt("CurrentBackground", 1),
				"drawable", context.getPackageName());

		if(startBGBitmap == null){
			// First call: decode the skin and keep a mutable ARGB_8888 copy so it can be drawn on
			// later.
			Bitmap b = BitmapFactory.decodeResource(context.getResources(), selectedSkinMatchRId);
			startBGBitmap = b.copy(Bitmap.Config.ARGB_8888, true);
		}
		else{
			// Later calls reuse the buffer from the first call, so its size stays that of the
			// first skin decoded; the new skin is drawn at 0,0 over the erased buffer.
			startBGBitmap.eraseColor(context.getResources().getColor(R.color.erase_color));
			Canvas startBGCanvas = new Canvas(startBGBitmap);
			// Skin
			Bitmap b = BitmapFactory.decodeResource(context.getResources(), selectedSkinMatchRId);
			startBGCanvas.drawBitmap(b, 0, 0, null);
		}

		if(finalBGBitmap == null){
			// Same size and config as the skin buffer, created only once.
			finalBGBitmap = Bitmap.createBitmap(startBGBitmap.getWidth(), startBGBitmap.getHeight(), startBGBitmap.getConfig());
		}

		// Erase first so elements from the previous call don't show through, then lay down the
		// skin.
		finalBGBitmap.eraseColor(context.getResources().getColor(R.color.erase_color));
		Canvas finalBGCanvas = new Canvas(finalBGBitmap);

		if (startBGBitmap != null)
			finalBGCanvas.drawBitmap(startBGBitmap, 0, 0, null);

		final int selectedLayout         = prefs.getInt("SelectedLayout", 1);
		final boolean isWeatherEnabled   = prefs.getBoolean("IsWeatherEnabled", true);

		int elementsTotalWidth = widgetWidth;

		// Layouts 3 and 4 put weather in a side column, so with weather on the time only gets two
		// thirds of the width, e.g. 240 of 360.
		elementsTotalWidth = (((selectedLayout == 3) || (selectedLayout == 4)) && isWeatherEnabled) ?
				elementsTotalWidth *  2 / 3 : elementsTotalWidth;

		// Time must be built before the date, because the date's width limit is taken from
		// timeRect.
		recreateTimeBitmap(context, elementsTotalWidth);

		recreateDateBitmap(context, timeRect.width());

		// Temperature and weather are sized from the full widget width, not from the reduced time
		// width.
		recreateTemperatureBitmap(context, selectedLayout, widgetWidth);
		recreateWeatherIcon(context, selectedLayout, widgetWidth);

		// The helpers always replace their Rect, resetting it to empty when the element is off, so
		// a bitmap left from an earlier call still yields size 0 here.
		final int timeBitmapWidth = timeBitmap == null ? 0 :  timeRect.width();
		final int timeBitmapHeight = timeBitmap == null ? 0 :  timeRect.height();

		final int dateBitmapWidth = dateBitmap == null ? 0 :  dateRect.width();
		final int dateBitmapHeight = dateBitmap == null ? 0 :  dateRect.height();

		final int temperatureBitmapWidth = temperatureBitmap == null ? 0 : temperatureRect.width();
		final int temperatureBitmapHeight = temperatureBitmap == null ? 0 : temperatureRect.height();

		final int weatherIconWidth = weatherIcon == null ? 0 : weatherRect.width();
		final int weatherIconHeight = weatherIcon == null ? 0 : weatherRect.height();

		final boolean dateTodayEnabled = prefs.getBoolean("IsDateEnabled", true);

		int dateOffsetX = 0, dateOffsetY = 0, timeOffsetY = 0, timeOffsetX = 0, temperatureOffsetY = 0, temperatureOffsetX = 0, weatherOffsetY = 0, weatherOffsetX = 0;

		// Total size of all clock elements
		int groupWidth = 0, groupHeight = 0;

		final boolean transparentIcons = (prefs.getInt("CurrentBackground", 1) ==
				Integer.parseInt(context.getString(R.string.transparent_background_order_num)));

		// With both date and weather off, only the time is placed and the group is just the time
		// bitmap.
		if(dateTodayEnabled || isWeatherEnabled){

			if(!isWeatherEnabled){
				groupWidth  = Math.max(timeBitmapWidth, dateBitmapWidth);
				groupHeight = timeBitmapHeight + dateBitmapHeight;
				// The date is centered under the time when it is narrower, e.g. time 200 and date
				// 150 give offset 25; when it is wider the time stays at x 0 instead.
				dateOffsetX = timeBitmapWidth < dateBitmapWidth ? 0 : (timeBitmapWidth - dateBitmapWidth) / 2;

				dateOffsetY = timeBitmapHeight;
			}
			else{
				// Layout 1: time, then date, then a row with temperature at the left edge and the
				// icon at the right edge of the group.
				if(selectedLayout == 1) {
					groupWidth = Math.max(Math.max(timeBitmapWidth, dateBitmapWidth), temperatureBitmapWidth + weatherIconWidth);
					groupHeight = timeBitmapHeight + dateBitmapHeight + Math.max(temperatureBitmapHeight, weatherIconHeight);
					dateOffsetX = timeBitmapWidth < dateBitmapWidth ? 0 : (timeBitmapWidth - dateBitmapWidth) / 2;

					weatherOffsetX = groupWidth - weatherIconWidth;

					// The shorter of temperature and icon is centered vertically in the row, e.g.
					// heights 40 and 60 put the temperature 10 below the row top.
					if(temperatureBitmapHeight > weatherIconHeight) {
						weatherOffsetY = timeBitmapHeight + dateBitmapHeight + (temperatureBitmapHeight - weatherIconHeight) / 2;
						temperatureOffsetY = timeBitmapHeight + dateBitmapHeight;
					}
					else{
						temperatureOffsetY = timeBitmapHeight + dateBitmapHeight + (weatherIconHeight - temperatureBitmapHeight) / 2;
						weatherOffsetY = timeBitmapHeight + dateBitmapHeight;
					}

					dateOffsetY = timeBitmapHeight;

				}
				else if(selectedLayout == 2) {
					// Layout 2: the temperature and icon row goes on top, and time and date move
					// down by the row's height.
					groupWidth = Math.max(Math.max(timeBitmapWidth, dateBitmapWidth), temperatureBitmapWidth + weatherIconWidth);
					groupHeight = timeBitmapHeight + dateBitmapHeight + Math.max(temperatureBitmapHeight, weatherIconHeight);

					weatherOffsetX = groupWidth - weatherIconWidth;

					if(temperatureBitmapHeight > weatherIconHeight)
						weatherOffsetY = (temperatureBitmapHeight - weatherIconHeight) / 2;
					else
						temperatureOffsetY = (weatherIconHeight - temperatureBitmapHeight) / 2;

					dateOffsetX = timeBitmapWidth < dateBitmapWidth ? 0 : (timeBitmapWidth - dateBitmapWidth) / 2;

					timeOffsetY  = Math.max(temperatureBitmapHeight, weatherIconHeight);
					dateOffsetY  = timeOffsetY + timeBitmapHeight;

				}
				else if(selectedLayout == 3) {
					// Layout 3: two columns, with time over date on the left and temperature at
					// top right above the icon at bottom right, both right-aligned.
					groupWidth  = Math.max(timeBitmapWidth, dateBitmapWidth) + Math.max(temperatureBitmapWidth, weatherIconWidth);
					groupHeight = Math.max(timeBitmapHeight + dateBitmapHeight, temperatureBitmapHeight + weatherIconHeight);
					dateOffsetX = timeBitmapWidth < dateBitmapWidth ? 0 : (timeBitmapWidth - dateBitmapWidth) / 2;

					weatherOffsetY  = groupHeight - weatherIconHeight;
					weatherOffsetX  = groupWidth - weatherIconWidth;

					temperatureOffsetX = groupWidth - temperatureBitmapWidth;
					dateOffsetY = timeBitmapHeight;

				}
				else if(selectedLayout == 4) {
					// Layout 4 mirrors layout 3: time and date are right-aligned and temperature
					// and icon stay at x 0, with the icon at the bottom.
					groupWidth  = Math.max(timeBitmapWidth, dateBitmapWidth) + Math.max(temperatureBitmapWidth, weatherIconWidth);
					groupHeight = Math.max(timeBitmapHeight + dateBitmapHeight, temperatureBitmapHeight + weatherIconHeight);

					weatherOffsetY  = groupHeight - weatherIconHeight;
					timeOffsetX = groupWidth - timeBitmapWidth;

					// A wider date is right-aligned; a narrower one is centered under the
					// right-aligned time, e.g. group 300, time 200, date 150 gives 300 - 150 - 25
					// = 125, matching the time's span of 100 to 300.
					dateOffsetX = timeBitmapWidth < dateBitmapWidth ?
							groupWidth - dateBitmapWidth :
								(groupWidth - dateBitmapWidth) - (timeBitmapWidth - dateBitmapWidth) / 2;

					// Layout values other than 1 to 4 with weather on leave the group size and
					// every offset at 0.
					dateOffsetY = timeBitmapHeight;
				}

			}

		}
		else{
			groupWidth  = timeBitmapWidth;
			groupHeight = timeBitmapHeight;
		}

		// Centers the group horizontally, e.g. 400 px wide and a 300 px group gives 50.
		final int leftOffset = (finalBGBitmap.getWidth()  - groupWidth) / 2;

		int minYForTransparentBackground   = -1;
		int maxYForTransparentBackground = -1;
		int topOffset;

		if(transparentIcons){
			// For the transparent background, elements start at the top and the vertical span they
			// cover is tracked so the image can be cropped to it later.
			topOffset = 0;
			// The time is always rendered, so its span seeds the range before the optional
			// elements widen it.
			minYForTransparentBackground   = timeOffsetY;

			if(dateBitmap         != null) minYForTransparentBackground = Math.min(minYForTransparentBackground, dateOffsetY);
			if(temperatureBitmap  != null) minYForTransparentBackground = Math.min(minYForTransparentBackground, temperatureOffsetY);
			if(weatherIcon        != null) minYForTransparentBackground = Math.min(minYForTransparentBackground, weatherOffsetY);

			maxYForTransparentBackground = timeOffsetY + timeBitmapHeight;

			if(dateBitmap          != null) maxYForTransparentBackground = Math.max(maxYForTransparentBackground, dateOffsetY + dateBitmapHeight);
			if(temperatureBitmap   != null) maxYForTransparentBackground = Math.max(maxYForTransparentBackground, temperatureOffsetY + temperatureBitmapHeight);
			if(weatherIcon         != null) maxYForTransparentBackground = Math.max(maxYForTransparentBackground, weatherOffsetY + weatherIconHeight);

		}
		else{
			// Otherwise the group is centered vertically on the skin.
			topOffset = (finalBGBitmap.getHeight() - groupHeight) / 2;
		}

		if(timeBitmap != null){
			Rect finalBGRect = new Rect();
			finalBGRect.left   = leftOffset + timeOffsetX;
			finalBGRect.top    = topOffset + timeOffsetY;
			// Destination has the source Rect's size, so each element is copied at its offset
			// without extra scaling of its content.
			finalBGRect.right  = finalBGRect.left + timeRect.width()  - 1;
			finalBGRect.bottom = finalBGRect.top  + timeRect.height() - 1;
			finalBGCanvas.drawBitmap(timeBitmap, timeRect, finalBGRect, null);
		}

		if(dateBitmap != null){
			Rect finalBGRect = new Rect();
			finalBGRect.left   = leftOffset + dateOffsetX;
			finalBGRect.top    = topOffset + dateOffsetY;
			finalBGRect.right  = finalBGRect.left + dateRect.width()  - 1;
			finalBGRect.bottom = finalBGRect.top  + dateRect.height() - 1;
			finalBGCanvas.drawBitmap(dateBitmap, dateRect, finalBGRect, null);
		}

		if(temperatureBitmap != null){
			Rect finalBGRect = new Rect();
			finalBGRect.left   = leftOffset + temperatureOffsetX;
			finalBGRect.top    = topOffset + temperatureOffsetY;
			finalBGRect.right  = finalBGRect.left + temperatureRect.width()  - 1;
			finalBGRect.bottom = finalBGRect.top  + temperatureRect.height() - 1;
			finalBGCanvas.drawBitmap(temperatureBitmap, temperatureRect, finalBGRect, null);
		}

		if(weatherIcon != null){
			Rect finalBGRect = new Rect();
			finalBGRect.left   = leftOffset + weatherOffsetX;
			finalBGRect.top    = topOffset + weatherOffsetY;
			finalBGRect.right  = finalBGRect.left + weatherRect.width()  - 1;
			finalBGRect.bottom = finalBGRect.top  + weatherRect.height() - 1;
			finalBGCanvas.drawBitmap(weatherIcon, weatherRect, finalBGRect, null);
		}

		// Create final transparent image
		if(transparentIcons){
			// Keeps the full width but only the rows from minY to maxY, e.g. layout 2 with a 60 px
			// row, 100 px time and 40 px date gives rows 0 to 200; that strip must fit inside
			// finalBGBitmap's height.
			finalBGTransparentBitmap = Bitmap.createBitmap(finalBGBitmap
					, 0, minYForTransparentBackground
					, finalBGBitmap.getWidth(), (maxYForTransparentBackground - minYForTransparentBackground) );
		}

	}

	private static void recreateWeatherIcon(Context context, int selectedLayout, int widgetWidth){
		final boolean isWeatherEnabled = prefs.getBoolean("IsWeatherEnabled", true);

		// Reset first so that a disabled or missing icon reports size 0 to the layout code.
		weatherRect = new Rect(0, 0, 0, 0);

		if(isWeatherEnabled){

			// Allocated at least 126x108, or larger to hold the biggest icon (a third of the widget
			// width), and reused. The scaled icon is drawn into its top-left corner.
			if(weatherIcon == null || weatherIcon.getWidth() < widgetWidth / 3)
				weatherIcon = Bitmap.createBitmap(Math.max(WEATHER_WIDTH, widgetWidth / 3),
						Math.max(WEATHER_HEIGHT, widgetWidth / 3 * 6 / 7), Bitmap.Config.ARGB_8888);

			// Clears the previous icon, because the new one may be smaller than the buffer.
			weatherIcon.eraseColor(context.getResources().getColor(R.color.erase_color));

			// Weather icon drawable chosen by the stored icon name
			final String weatherIconFilename = "design_1" + prefs.getString("WeatherIcon", "");
			// getIdentifier returns 0 when no drawable has that name, so a missing icon leaves the
			// buffer erased and weatherRect empty.
			final int weatherIconId = context.getResources().getIdentifier(weatherIconFilename
					, "drawable", context.getPackageName());

			if( weatherIconId > 0){

				int maxWeatherIconWidth = 0;

				if( (selectedLayout == 1) || (selectedLayout == 2) ){
					// Icon width is a third of the widget in layouts 1 and 2 and two ninths in 3
					// and 4, e.g. 120x102 or 80x68 for width 360; other layout values leave it 0.
					maxWeatherIconWidth = widgetWidth / 3;
				}
				else if( (selectedLayout == 3) || (selectedLayout == 4) ){
					maxWeatherIconWidth = widgetWidth * 2 / 9;
				}

				final int maxWeatherIconHeight = maxWeatherIconWidth * 6 / 7;

				final Canvas canvas = new Canvas(weatherIcon);

				final Bitmap resizedWeatherIconBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
						  								context.getResources(),
						 			weatherIconId), maxWeatherIconWidth, maxWeatherIconHeight, true);

				canvas.drawBitmap(resizedWeatherIconBitmap, 0, 0, null);

				weatherRect.left   = 0;
				weatherRect.top    = 0;
				// The Rect covers only the scaled icon at the buffer's top-left, not the whole
				// buffer.
				weatherRect.right  = maxWeatherIconWidth  - 1;
				weatherRect.bottom = maxWeatherIconHeight - 1;

			}

		}

	}

	private static void recreateTemperatureBitmap(Context context, int selectedLayout, int widgetWidth){

		final boolean isWeatherEnabled = prefs.getBoolean("IsWeatherEnabled", true);

		// This function must fill temperatureRect dimensions correctly even if
		// isWeatherEnabled set false to keep layout information
		// (measuring relative offsets between weather, date and time).
		temperatureRect = new Rect(0, 0, 0, 0);

		if(isWeatherEnabled){

			int width;

			if( (selectedLayout == 1) || (selectedLayout == 2) ){
				// Example for widgetWidth 360: 115 px in layouts 1 and 2, 80 px in layouts 3 and
				// 4.
				width = widgetWidth / 3 - 5;
			}
			else{
				width = widgetWidth * 2 / 9;
			}


			final String[] fontsArray = context.getResources().getStringArray(R.array.designFont);
			// Defaults to the first font in the design list and stores it on first use, so later
			// reads find the key.
			final String selectedFontName = prefs.getString("SelectedWeatherFont", fontsArray[0]);

			if( !prefs.contains("SelectedWeatherFont") ){
				prefs.edit().putString("SelectedWeatherFont", selectedFontName).apply();
			}

			// The font value is used as an asset path, loaded again on each call.
			final Typeface font = Typeface.createFromAsset(context.getAssets(), selectedFontName);

			final Paint temperaturePaint = new Paint();
			temperaturePaint.setAntiAlias(true);
			temperaturePaint.setSubpixelText(true);
			temperaturePaint.setTypeface(font);
			temperaturePaint.setTextAlign(Paint.Align.LEFT);

			final String defaultTemperatureString = (prefs.getString("TemperatureScale", "C").equalsIgnoreCase("C") ?
					"--°C" : "--°F");

			final String temperatureString = prefs.getString("TemperatureValueString", defaultTemperatureString) ;
			// The width limit is also passed as the height limit.
			final float  fontSize  = findMaxFontSizeToFitWidth(temperatureString, width, width, temperaturePaint);

			temperaturePaint.setTextSize(fontSize);

			final float temperatureStringWidth = temperaturePaint.measureText(temperatureString);

			Rect temperatureStringRect = new Rect();
			temperaturePaint.getTextBounds(temperatureString, 0, temperatureString.length(), temperatureStringRect);

			// Allocated once at a third of the widget width; layouts 3 and 4 use a narrower limit,
			// so the text still fits.
			if(temperatureBitmap == null)
				temperatureBitmap = Bitmap.createBitmap(widgetWidth / 3, maxHeightForBitmaps, Bitmap.Config.ARGB_8888);

			temperatureBitmap.eraseColor(context.getResources().getColor(R.color.erase_color));

			final Canvas cTemperature = new Canvas(temperatureBitmap);

			temperaturePaint.setColor(prefs.getInt("SelectedWeatherColor", context.getResources().getColor(R.color.default_weather_color)));
			// The baseline sits at the text height plus 5, which leaves a 5 px top margin above
			// the glyphs.
			cTemperature.drawText(temperatureString, 0, temperatureStringRect.height() + 5, temperaturePaint);

			temperatureRect.left   = 0;
			temperatureRect.top    = 0;
			// Width is the text advance plus a 5 px margin, and height is the text plus 5 px above
			// and below.
			temperatureRect.right  = (int)temperatureStringWidth + 5 - 1;
			temperatureRect.bottom = temperatureStringRect.height() + 5 + 5 - 1;
		}

	}

	private static void recreateDateBitmap(Context context, int maxTimeWidth){
		// The same as weather. This functions must fill dateRect dimensions correctly even if
		// the date is disabled to keep layout information
		// (measuring relative offsets between weather, date and time).
		final boolean isDateTodayEnabled = (prefs.getBoolean("IsDateEnabled", true));

		// Reset first; when the date is off, the empty Rect gives the layout code zero size.
		dateRect = new Rect(0, 0, 0, 0);

		if(isDateTodayEnabled){
			// Set font
			final String[] fontsArray = context.getResources().getStringArray(R.array.designFont);
			final String selectedFontName = prefs.getString("SelectedDateFont", fontsArray[0]);

			if( !prefs.contains("SelectedDateFont") ){
				prefs.edit().putString("SelectedDateFont", selectedFontName).apply();
			}

			final Typeface font = Typeface.createFromAsset(context.getAssets(), selectedFontName);

			final Paint todayDatePaint = new Paint();
			todayDatePaint.setAntiAlias(true);
			todayDatePaint.setSubpixelText(true);
			todayDatePaint.setTypeface(font);
			todayDatePaint.setTextAlign(Paint.Align.LEFT);

			// Date
			Date todayDate = new Date( System.currentTimeMillis() );

			// The stored index picks one pattern from the dateFormat resource array.
			final CharSequence dateFormat        = 	context.getResources().
					getStringArray(R.array.dateFormat)[prefs.getInt("SelectedDateFormatIndex", 0)];

			final CharSequence todayDateString   = DateFormat.format(dateFormat, todayDate);

			// Limits the date to the time's drawn width times a stored ratio, less 5, e.g. 240
			// with ratio 1 gives 235.
			final int maxDateWidth = (int)(maxTimeWidth * prefs.getFloat("SelectedDateToTimeWidth", 1.f) ) - 5;
			final float  todayDateFontSize  = findMaxFontSizeToFitWidth(todayDateString.toString(), maxDateWidth, maxDateWidth, todayDatePaint);

			todayDatePaint.setTextSize(todayDateFontSize);

			final float todayDateStringWidth = todayDatePaint.measureText(todayDateString.toString());

			Rect todayDateStringRect = new Rect();
			todayDatePaint.getTextBounds(todayDateString.toString(), 0, todayDateString.length(), todayDateStringRect);

			if(dateBitmap == null)
				dateBitmap = Bitmap.createBitmap(widgetWidth, maxHeightForBitmaps, Bitmap.Config.ARGB_8888);

			dateBitmap.eraseColor(context.getResources().getColor(R.color.erase_color));
			final Canvas cTodayDate = new Canvas(dateBitmap);

			todayDatePaint.setColor(prefs.getInt("SelectedDateColor", context.getResources().getColor(R.color.default_date_color)));
			// Same 5 px top margin and Rect padding scheme as the temperature text.
			cTodayDate.drawText(todayDateString.toString(), 0, todayDateStringRect.height() + 5, todayDatePaint);

			dateRect.left   = 0;
			dateRect.top    = 0;
			dateRect.right  = (int) todayDateStringWidth   + 5 - 1;
			dateRect.bottom = todayDateStringRect.height() + 5 + 5 - 1;
		}

	}

	private static void recreateTimeBitmap(Context context, int maxWidth){

		// Unlike the date and weather, the time is never gated by a preference, so timeBitmap is
		// always non-null after this runs.
		timeRect = new Rect(0, 0, 0, 0);

		// Time
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis( System.currentTimeMillis() );

		final String timeString = createTimeString(context, calendar);
		final String amPmString = createAmPmString(context, calendar);

		final String[] fontsArray = context.getResources().getStringArray(R.array.designFont);
		final String selectedFontName = prefs.getString("SelectedTimeFont", fontsArray[0]);

		if( !prefs.contains("SelectedTimeFont") ){
			prefs.edit().putString("SelectedTimeFont", selectedFontName).apply();
		}

		final Typeface font = Typeface.createFromAsset(context.getAssets(), selectedFontName);

		final Paint timePaint = new Paint();
		timePaint.setAntiAlias(true);
		timePaint.setSubpixelText(true);
		timePaint.setTypeface(font);
		timePaint.setStyle(Paint.Style.FILL);
		timePaint.setTextAlign(Paint.Align.LEFT);

		// Gap between the time digits and am/pm; none under 24h format, where am/pm is empty
		final int gapBetweenRightAlignedDigitsAndAmPm = (amPmString.length() > 0 ? 10 : 0);

		// The time plus am/pm must fit four fifths of maxWidth and the buffer height less 10 px of
		// margin, e.g. 288 by 98 for maxWidth 360 and height 108.
		final float  timeFontSize  = findMaxFontSizeToFitWidthOfTwoDiffStrings(timeString, amPmString,
				maxWidth * 4 / 5, maxHeightForBitmaps - 5 - 5, timePaint);

		// am/pm is drawn at a quarter of the time's font size.
		final float  amPmFontSize   = timeFontSize / 4f;

		timePaint.setTextSize(amPmFontSize);
		final float amPmStringWidth = timePaint.measureText(amPmString);

		timePaint.setTextSize(timeFontSize);
		final float timeStringWidth = timePaint.measureText(timeString);

		Rect timeStringRect = new Rect();
		timePaint.getTextBounds(timeString, 0, timeString.length(), timeStringRect);

		if(timeBitmap == null)
			timeBitmap = Bitmap.createBitmap(widgetWidth, maxHeightForBitmaps, Bitmap.Config.ARGB_8888);

		timeBitmap.eraseColor(context.getResources().getColor(R.color.erase_color));
		final Canvas cTime = new Canvas(timeBitmap);

		timePaint.setColor(prefs.getInt("SelectedTimeColor", context.getResources().getColor(R.color.default_time_color)));
		cTime.drawText(timeString, 0, timeStringRect.height() + 5, timePaint);

		timePaint.setTextSize(amPmFontSize);
		// am/pm is drawn right of the time after the gap, with its baseline a quarter of the time
		// height down, so it sits near the top.
		cTime.drawText(amPmString, timeStringWidth + gapBetweenRightAlignedDigitsAndAmPm, timeStringRect.height()/4 + 5, timePaint);

		timeRect.left   = 0;
		timeRect.top    = 0;
		// The width covers time, gap and am/pm plus a 5 px margin; the height follows the time
		// text only.
		timeRect.right  = (int)(timeStringWidth + gapBetweenRightAlignedDigitsAndAmPm + amPmStringWidth) + 5 - 1;
		timeRect.bottom = timeStringRect.height() + 5 + 5 - 1;

	}

	private static String createTimeString(Context context, Calendar calendar) {
		final StringBuilder timeStringBuilder = new StringBuilder(5);

		// Hours are zero-padded to two digits in both modes, e.g. 7:05 gives 07:05.
		if(WidgetGraphicFactory.is24HourMode(context)) {
			if(calendar.get(Calendar.HOUR_OF_DAY) < 10 ) timeStringBuilder.append("0");
			timeStringBuilder.append(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
		}
		else {
			// Calendar.HOUR is 0 at noon and midnight, shown as 12 in 12-hour mode, e.g. 00:05
			// becomes 12:05.
			if ( calendar.get(Calendar.HOUR) == 0 ) timeStringBuilder.append("12");
			else{
				if(calendar.get(Calendar.HOUR) < 10 ) timeStringBuilder.append("0");
				timeStringBuilder.append(String.valueOf(calendar.get(Calendar.HOUR)));
			}
		}

		timeStringBuilder.append(":");

		if(calendar.get(Calendar.MINUTE) < 10 ) timeStringBuilder.append("0");

		timeStringBuilder.append(String.valueOf(calendar.get(Calendar.MINUTE)));
		return timeStringBuilder.toString();

	}

	// Create am/pm string for the current time under 12h format
	private static String createAmPmString(Context context, Calendar calendar) {
		final String amPmString;

		// Returns an empty string in 24-hour mode, which also removes the gap in
		// recreateTimeBitmap.
		if(WidgetGraphicFactory.is24HourMode(context))
			amPmString = "";
		else
			amPmString = (calendar.get(Calendar.AM_PM) == Calendar.AM ? "am" : "pm");

		return amPmString;
	}

	/**
	 * Grows the size in steps of 50 from 10; when the bounds exceed either limit, it steps back,
	 * halves the step and measures again. It stops when the step reaches 0 or the bounds reach a
	 * limit, then subtracts 1. Example: if the width equals the size and the limit is 100, sizes
	 * 60, 85, 97, 100 are accepted, 110, 110, 109, 103 are rejected, and it returns 99. Nothing
	 * fitting ends at 10, giving 9. It leaves the paint at the last size tried, so callers set the
	 * size again.
	 */
	public static int findMaxFontSizeToFitWidth(String string,
			int maxWidth, int maxHeight,
			Paint paint){
		int maxFontSize = 10;
		int fontCurrenStep = 50;

		final Rect r = new Rect();

		do {
			maxFontSize += fontCurrenStep;

			paint.setTextSize(maxFontSize);
			paint.getTextBounds(string, 0, string.length(), r );

			if ( (r.width() > maxWidth) || (r.height() > maxHeight) ) {
				maxFontSize -= fontCurrenStep;

				fontCurrenStep /= 2;
				paint.setTextSize(maxFontSize);
				paint.getTextBounds(string, 0, string.length(), r );
			}

		} while(fontCurrenStep > 0 && r.width() < maxWidth && r.height() < maxHeight );

		maxFontSize --;

		return maxFontSize;
	}

	/**
	 * Same stepped search starting at 20, but the second string is measured at a quarter of the
	 * size. The combined widths must fit maxWidth, while only the first string's height is checked
	 * against maxHeight. The smallest possible result is 19.
	 */
	private static int findMaxFontSizeToFitWidthOfTwoDiffStrings(String string,
			String secondString,
			int maxWidth, int maxHeight,
			Paint paint){
		int maxFontSize = 20;
		int fontCurrenStep = 50;

		final Rect r1 = new Rect();
		final Rect r2 = new Rect();

		do {
			maxFontSize += fontCurrenStep;

			paint.setTextSize(maxFontSize);

			paint.getTextBounds(string, 0, string.length(), r1 );
			paint.setTextSize(maxFontSize / 4);
			paint.getTextBounds(secondString, 0, secondString.length(), r2 );

			if ( (r1.width() + r2.width() > maxWidth) || (r1.height() > maxHeight) ) {
				maxFontSize -= fontCurrenStep;

				fontCurrenStep /= 2;

				paint.setTextSize(maxFontSize);
				paint.getTextBounds(string, 0, string.length(), r1 );
				paint.setTextSize(maxFontSize / 4);
				paint.getTextBounds(secondString, 0, secondString.length(), r2 );

			}

		} while(fontCurrenStep > 0 && r1.width() + r2.width() < maxWidth && r1.height() < maxHeight );

		maxFontSize --;

		return maxFontSize;
	}

	public static float getScale(){
		return scale;
	}

	public static int getScreenWidth(){
		return screenWidth;
	}

	public static int getScreenHeight(){
		return screenHeight;
	}

	private static boolean is24HourMode(Context context) {

		// A stored preference overrides the system's 24-hour setting.
		if(prefs.contains("Is24Hour"))
			return prefs.getBoolean("Is24Hour", true);
		else
			return DateFormat.is24HourFormat(context);

	}

	public static float convertDpToPixel(float dp, Context context){
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// DENSITY_DEFAULT is 160 dpi, so 10 dp at 480 dpi gives 30 px.
		return dp * ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

}
