/*
 * Static helpers for the print service: typed reads and writes of one private SharedPreferences
 * file, lookup of saved Bluetooth and USB printers, cropping and scaling of a page bitmap, network
 * and Wi-Fi checks, and a reflective system-property read. resizeBmp and getPrinterConType read
 * their settings through getSPInt with Constent keys, so whatever the saveSP methods store under
 * those keys drives their results. checkWifiState builds on getNetMode's 0/1/2 classification, and
 * isAP02Model builds on getSystemProperties. None of the methods keeps state beyond the preference
 * file.
 */
package com.calviren.app.printerservice.tools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.calviren.app.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MyTool {

    /**
     * Name of the one preference file behind every getSP and saveSP method. All keys share it, so
     * reading a key with a type other than the one it was saved with makes SharedPreferences throw
     * ClassCastException.
     */
    private static String DEVICES_KEY = "DEVICES_KEY";

    /**
     * Returns defaultValue when the key has never been saved.
     */
    public static boolean getSPBoolean(Context context, String key, boolean defaultValue) {
        // 获得SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(DEVICES_KEY,
                Context.MODE_PRIVATE);
        // 把保存在文件中的数据读取出来
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * commit writes synchronously on the calling thread, and its success result is discarded; the
     * other save methods behave the same way.
     */
    public static void saveSPBoolean(Context context, String key, boolean value) {
        // 获得SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(DEVICES_KEY,
                Context.MODE_PRIVATE);
        // 将数据保存到轻量级文件中
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // 完成文件的保存
        editor.commit();
    }

    /**
     * A null defaultValue is allowed and comes back unchanged when the key is absent.
     */
    public static String getSPString(Context context, String key, String defaultValue) {
        // 获得SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(DEVICES_KEY,
                Context.MODE_PRIVATE);
        // 把保存在文件中的数据读取出来
        return sp.getString(key, defaultValue);
    }

    public static void saveSPString(Context context, String key, String value) {
        // 获得SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(DEVICES_KEY,
                Context.MODE_PRIVATE);
        // 将数据保存到轻量级文件中
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // 完成文件的保存
        editor.commit();
    }

    /**
     * Backs the font size, paper type, margin and connection type settings that resizeBmp and
     * getPrinterConType read.
     */
    public static int getSPInt(Context context, String key, int defaultValue) {
        // 获得SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(DEVICES_KEY,
                Context.MODE_PRIVATE);
        // 把保存在文件中的数据读取出来
        return sp.getInt(key, defaultValue);
    }

    public static void saveSPInt(Context context, String key, int value) {
        // 获得SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(DEVICES_KEY,
                Context.MODE_PRIVATE);
        // 将数据保存到轻量级文件中
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // 完成文件的保存
        editor.commit();
    }

    public static float getSPFloat(Context context, String key, float defaultValue) {
        // 获得SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(DEVICES_KEY,
                Context.MODE_PRIVATE);
        // 把保存在文件中的数据读取出来
        return sp.getFloat(key, defaultValue);
    }

    public static void saveSPFloat(Context context, String key, float value) {
        // 获得SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(DEVICES_KEY,
                Context.MODE_PRIVATE);
        // 将数据保存到轻量级文件中
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        // 完成文件的保存
        editor.commit();
    }

    /**
     * @param addr address of the bluetooth device
     * @return BluetoothDevice object of the address if exist, null else
     */
    public static BluetoothDevice getBlueToothDevices(String addr) {
        // Returns null for a null address. A bonded device whose address matches exactly, case
        // included, is preferred.
        BluetoothDevice dev = null;
        if (addr != null) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    if (device.getAddress().equals(addr)) {
                        dev = device;
                        break;
                    }
                }
            }
            if (null == dev) {
                // Without a bonded match, getRemoteDevice builds a device for the address. A
                // malformed address makes it throw IllegalArgumentException, which is caught, so
                // null is returned.
                try {
                    dev = btAdapter.getRemoteDevice(addr);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return dev;
    }

    /**
     * @param context
     * @param productId the product id of the USB device
     * @param vendorId  the vendor id of the USB device
     * @return UsbDevice of the ids if exist, null else
     */
    public static UsbDevice getUSBDevices(Context context, int productId, int vendorId) {
        // 获取管理器
        List<UsbDevice> usbDevices = new ArrayList<UsbDevice>();
        // A productId or vendorId of -1 skips the search and returns null. Otherwise the first
        // device, in the map's iteration order, whose two ids both match is returned, or null when
        // none does.
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceHashMap = usbManager.getDeviceList();
        Iterator<UsbDevice> iterator = usbDeviceHashMap.values().iterator();
        if (productId != -1 && vendorId != -1) {
            while (iterator.hasNext()) {
                UsbDevice usbDevice = iterator.next();
                if (usbDevice.getProductId() == productId
                        && usbDevice.getVendorId() == vendorId) {
                    return usbDevice;
                }
            }
        }
        return null;
    }

    public static String getVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Stays the empty string when the package lookup fails.
        String version = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Previous bitmap need scale, then crop and filter finally
     *
     * @param context
     * @param previousBitmap
     * @return    resized bitmap
     */
    public static Bitmap resizeBmp(Context context, Bitmap previousBitmap) {
        // Crops a region of previousBitmap chosen by the saved margin, then scales it back to
        // about the source size, multiplied by the font-size factors. Returns null on
        // OutOfMemoryError; any other createBitmap failure propagates.
        int cropLeft = 0;
        int over_width = 0;
        int over_height = 0;
        // These multipliers stay 1, so the target size below always equals the source width and
        // height.
        int size_width = 1;
        int size_height = 1;
        int width = previousBitmap.getWidth();
        int height = previousBitmap.getHeight();
        int fontsize = getSPInt(context, Constent.SP_FONT_SIZE, 0);
        int papertype = MyTool.getSPInt(context, Constent.SP_PAPER_TYPE, 0);
        int margin = MyTool.getSPInt(context, Constent.SP_MARGIN, 0);

        // ofright enlarges the margin trim according to paper type: 2 gives 10, 1 gives 4, 0 gives
        // 1, and any other value gives 0.
        int ofright = 0;
        if (papertype == 2) {
            ofright = 10;
        } else if (papertype == 1) {
            ofright = 4;
        } else if (papertype == 0) {
            ofright = 1;
        }
        float alfheight = 0;
        float alfwidth = 0;

        float lfnum = 1;
        alfheight = lfnum;
        alfwidth = lfnum;
        // The first factor multiplies the horizontal scale and the second the vertical one, as
        // postScale below shows. Cases 1 to 3 stretch the height by 1.3, 1.8 or 2, cases 4 to 8
        // shrink both axes from 0.9 down to 0.5, and an unknown value widens by 1.1.
        switch (fontsize) {
            case 0:
                alfheight = 1.0f;
                alfwidth = 1.0f;
                break;
            case 1:
                alfheight = 1.0f;
                alfwidth = 1.3f;
                break;
            case 2:
                alfheight = 1.0f;
                alfwidth = 1.8f;
                break;
            case 3:
                alfheight = 1.0f;
                alfwidth = 2;
                break;
            case 4:
                alfheight = 0.9f;
                alfwidth = 0.9f;
                break;
            case 5:
                alfheight = 0.8f;
                alfwidth = 0.8f;
                break;
            case 6:
                alfheight = 0.7f;
                alfwidth = 0.7f;
                break;
            case 7:
                alfheight = 0.6f;
                alfwidth = 0.6f;
                break;
            case 8:
                alfheight = 0.5f;
                alfwidth = 0.5f;
                break;
            default:
                alfheight = 1.1f;
                alfwidth = 1.0f;
                break;
        }
        // Margin 0 keeps the whole bitmap. Margin 1 trims width only, starting at x = 70. Any
        // other value trims both width and height, starting at x = 100 + ofright and y = 85.
        over_width = width;
        over_height = height;
        if (margin == 0) {
        } else if (margin == 1) {
            // Example: a 384x600 bitmap with paper type 1 (ofright 4) gives over_width 384 - 100 -
            // 8 = 276 with cropLeft 70, so the crop spans x 70 to 346.
            over_width = previousBitmap.getWidth() - 100 - ofright * 2;
            over_height = previousBitmap.getHeight();
            cropLeft = 70;
        } else {
            // Example: 384x600 with paper type 0 (ofright 1) gives over_width 180, over_height 600
            // - 200 - 4 + 22 = 418 and cropLeft 101; starting at y = 85, the crop ends at 503.
            over_width = previousBitmap.getWidth() - 200 - ofright * 4;
            over_height = previousBitmap.getHeight() - 200 - ofright * 4 + 22;
            cropLeft = 100 + ofright;
        }
        Matrix matrix = new Matrix();
        float size_Width = width * size_width * 1f;
        float size_Height = height * size_height * 1f;
        // Dividing the source size by the crop size scales the crop back up to the source size. In
        // the margin 1 example that is 384 / 276, about 1.39, horizontally and 600 / 600 = 1
        // vertically, before the font factors apply.
        float scale_Width = size_Width / over_width;
        float scale_Height = size_Height / over_height;
        matrix.postScale(scale_Width * alfheight, scale_Height * alfwidth);
        Bitmap resizeBitmap = null;
        // Each branch passes the offsets that belong to its own over_width and over_height.
        // createBitmap throws IllegalArgumentException when offset plus size exceeds the source
        // bitmap, and that exception is not caught here.
        try {
            if (margin == 0) {
                resizeBitmap = Bitmap.createBitmap(previousBitmap, 0, 0, over_width, over_height, matrix, true);
            } else if (margin == 1) {
                resizeBitmap = Bitmap.createBitmap(previousBitmap, cropLeft, 0, over_width, over_height, matrix, true);
            } else {
                resizeBitmap = Bitmap.createBitmap(previousBitmap, cropLeft, 85, over_width, over_height, matrix, true);
            }
        } catch (OutOfMemoryError e) {
            LogUtils.d("resizeBmp OutOfMemoryError");
        }
        return resizeBitmap;
    }


    /**
     * get the connection type
     *
     * @param context
     * @return the connection type, or -1 if not set
     */
    public static int getPrinterConType(Context context) {
        // -1 means no connection type has been saved.
        return MyTool.getSPInt(context, Constent.SP_CONNECT_TYPE, -1);

    }

    /**
     * get the device type
     */
    public static String getModel() {
        return android.os.Build.MODEL; // 手机型号
    }

    /**
     * check if it is AP02
     */
    public static boolean isAP02Model(Context context) {
        // Returns true when the custom model property or Build.MODEL contains "AP02", or when
        // Build.HARDWARE equals "mt6580".
        String cusModel = getSystemProperties(context, "ro.product.custom_model", "");
        String model = getModel();
        String hw = Build.HARDWARE;
        LogUtils.d("", "isAP02 cusModel " + cusModel + " Model " + model + " HW " + hw);
        if ((cusModel != null && cusModel.contains("AP02")) || (getModel() != null && getModel().contains("AP02")) || (hw.equals("mt6580"))) {
            return true;
        } else {
            return false;
        }
    }

    /* method to transaction SystemProperties.get(String key, String deftValue) )*/
    public static String getSystemProperties(Context context, String key, String deftValue) throws IllegalArgumentException {
        // Loads android.os.SystemProperties through the app class loader and calls its static
        // get(String, String); invoke ignores its receiver argument for a static method. An
        // IllegalArgumentException is rethrown. Any other failure, such as a missing class or
        // method, leaves deftValue as the result.
        String value = deftValue;
        try {
            Class<?> c = context.getClassLoader().loadClass("android.os.SystemProperties");
            //参数类型
            Class<?>[] typeArgs = new Class<?>[2];
            typeArgs[0] = String.class;
            typeArgs[1] = String.class;
            Method get = c.getMethod("get", typeArgs);
            //参数值
            Object[] valueArgs = new Object[2];
            valueArgs[0] = key;
            valueArgs[1] = deftValue;
            value = (String) (get.invoke(c, valueArgs));
        } catch (IllegalArgumentException iea) {
            throw iea;
        } catch (Exception e) {
        }
        return value;
    }


    /**
     * the state of wifi
     *
     * @param context
     * @return true if it is connected to wifi network
     */
    public static boolean isWifiConnect(Context context) {
        // Looks only at the Wi-Fi network entry, regardless of which network is active.
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiinfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiinfo.isConnected();
    }

    /**
     * Classifies the active network: 0 for none, for an unavailable network or for any type other
     * than Ethernet and Wi-Fi; 1 for Ethernet; 2 for Wi-Fi.
     */
    private static int getNetMode(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
        if (networkinfo == null) {
            return 0;
        }
        boolean networkAvailable = networkinfo.isAvailable();
        LogUtils.d("", "网络连接 =" + networkAvailable + "，连接方式：" + networkinfo.getType() + " ," + networkinfo.getTypeName());
        if (!networkAvailable) {
            return 0;
        } else if (networkinfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 1;
        } else if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 2;
        }

        return 0;
    }

    /**
     * check the state of current wifi
     *
     * @param context
     * @return the state of current wifi
     */
    public static int checkWifiState(Context context) {
        // On Wi-Fi the RSSI is mapped to a strength code, Ethernet counts as WIFI_BEST_STRONG, and
        // anything else stays WIFI_NOT_CONNECT. On the non-Wi-Fi path getNetMode is queried a
        // second time.
        int strength = Constent.WIFI_NOT_CONNECT;
        if (getNetMode(context) == 2) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Example: an RSSI of -55 falls in [-60, -50) and yields WIFI_STRONG, which is 102.
            int Rssi = wifiInfo.getRssi();
            LogUtils.d("", "Rssi " + Rssi);
            // Buckets RSSI in dBm; the final else maps 0 or above and values below -100 to the
            // weakest strength.
            if (Rssi >= -30 && Rssi < 0) {
                strength = Constent.WIFI_BEST_STRONG;
            } else if (Rssi >= -50 && Rssi < -30) {
                strength = Constent.WIFI_BETTER_STRONG;
            } else if (Rssi >= -60 && Rssi < -50) {
                strength = Constent.WIFI_STRONG;
            } else if (Rssi >= -70 && Rssi < -60) {
                strength = Constent.WIFI_WEAK;
            } else if (Rssi >= -100 && Rssi < -70) {
                strength = Constent.WIFI_VERY_WEAK;
            } else {
                strength = Constent.WIFI_VERY_WEAK;
            }

        } else if (getNetMode(context) == 1) {
            strength = Constent.WIFI_BEST_STRONG;
        }
        return strength;
    }

    /**
     * get the application's package name
     *
     * @param context
     * @return the package name, or null on failure
     */

    public synchronized static String getAppName(Context context) {
        // Returns the package name that the lookup reports for the context's own package, or null
        // if the lookup throws. synchronized locks on MyTool.class.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean checkActivation() {
        // Always reports not activated.
        return false;
    }

    public final static int DrawOverlaysResquestCode = 5001;

    //check draw overlays permission
    public static boolean checkDrawOverlays(Context context) {
        // Below API 23 this returns false without querying the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return false;
    }

    public static ArrayList<String> getStrings(){
        // Builds a new list on each call, so callers may modify it; the order is 58mm, 80mm,
        // 100mm.
        ArrayList<String> numbers = new ArrayList<String>();
        numbers.add("58mm");
        numbers.add("80mm");
        numbers.add("100mm");
        return numbers;
    }
}
