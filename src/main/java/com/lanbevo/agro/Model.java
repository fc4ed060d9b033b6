/*
 * Keeps the app's shared runtime state in one lazily created object that every caller reaches
 * through getInstance. That state covers GPS position, speed and heading, satellite and fix
 * quality, display and map modes, machine and section sizes, caster connection settings, and lists
 * of lines, markers and NMEA text. Text fields from NMEA sentences enter through setLat60,
 * setLng60 and setSpeedKn, which convert them to decimal degrees and km/h before storing them,
 * while setAngle smooths the heading over the last five readings. A few helpers compute the area
 * of a four-cornered polygon, a point-to-line distance, rounding and a minutes:seconds string. The
 * screen sizes stay zero until init runs, and blink has a visible effect only after
 * setFieldFragment has registered a field screen.
 */
package com.lanbevo.agro;

import android.content.Context;
import android.view.Display;
import android.view.View;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field lives on the single object returned by getInstance, so all screens and services that
 * call it read and write the same values; only getInstance itself is synchronized, and the
 * accessors below take no lock.
 */
public class Model {
    private float numbVersion = 90.3f;
    private boolean testType = false;
    private boolean autorun = false;
    private int countstartntrip = 0;
    private double koefSpeed = 0.0000002;
    private int speedUser = 7;
    private boolean regimAutopilot = false;
    private float valuesAccel = 0;
    private boolean consolePause = true;

    private double offsetline1 = 0;
    private double offsetline2 = 0;

    /**
     * The five latest headings, oldest at index 0 and newest at 4, all already shifted by
     * shiftAngle.
     */
    private double[] arrAngle = {0.0, 0.0, 0.0, 0.0, 0.0};   //задаю угол

    /**
     * Time of the last blink call, stored exactly as blink's argument, so its unit is whatever the
     * caller passes.
     */
    private long lastTimeConnect = 0 ;

    private boolean connectNTRIP = false; //Включен шаренный режим
    private float connectSize = 25f;
    private int activate = 0; // 0 - ожидание, -1 - нет, 1 - да
    /**
     * Both sector arrays have ten entries and the sector accessors index them directly and
     * zero-based, so a number outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] enableSector = {true, true,true, true, true,true, true, true,true, true}; //Включен или отключен сектор
    private double[] widthSector = {10, 10,10, 10, 10,10, 10, 10,10, 10}; //Ширина сектора
    
    private int testZnak = 1;

    private int numbQualityGPS = 0;
    private double numbHDOPGPS = 0;
    private boolean rtkFixed = false;
    private long timeConnect = 0;
    private String nameField = "New_Field";
    private int regimDirection = 0; //Вид трактора 0 - сверху (резиновый)  1- спереди (в кабине)
    private boolean connect = false;
    private int regimMap = 0; //0 - обычная  1- спутник
    private long time = 0;
    private int regimTrack = 0; //0 - низко  1- средне 2-выше 3-вообще сверху
    private boolean regimLight = true;
    private boolean regimPlay = false;
    private boolean regimGrid = true; //Включена или выключена сетка
    private boolean regimMenu = false; //Включено или выключено меню
    private double areaPath = 0; //Площадь пути
    private double areaField = 0; //Площадь поля
    private double distanceTotal = 0; //Всего пройтено
    private double distanceWork = 0; //Всего пройтено во время текущей одной работы
    private double distanceCurrent = 0; //Всего пройтено от куда-то до конца
    private int curTypeTest = 0; //Вид текущего теста
    private int newTest = 0; //Новый тест
    private Point pointStartDirection;
    private Point pointFinishDirection;
    private double lat = 0; //Широта с GPS
    private double lng = 0; //Долгота с GPS
    private double alt = 0; //Высота с GPS
    private double speed = 0; //Средняя скорость с GPS км/час
    private double speedMax = 0; //Максисальная фиксированная скорость
    private double angle = 0; //Угол Азимута
    private int numbSat = 0; //Количество спутников с  GPS
    private int numbSat1 = 0; //Количество спутников с Глонасса
    private boolean enableAntenna = false; //включен или выключен модуль GPS на телефоне
    private int widthScreen = 0; //ширина экрана
    private int heightScreen = 0; //высота экрана
    private int precision = 50;
    private String lang = "uk"; //язык программы
    private int smoothing = 0; //сглаживание угла (0-4)
    private String deviceName   = "";
    private String deviceAddress = "";
    private float techsize1 = 2.5f; //Размер трактора
    private float techsize2 = 3.0f; //Размер трактора
    private float techsize3 = 10.0f; //Размер трактора
    private float techsize4 = 4.0f; //Размер окна
    private int sectionCount = 1; //Количество секций
    private String casterIp         = "rtk2go.com";
    private String casterPort       = "2101";
    private String username         = "ntrip.user@mail.example";
    private String password         = "";
    private String dataStream      = "AgPartner_2";
    private int btState = 0; //0 - не доступен, 1 - выкл, 2 - вкл, 3- соединение, 4 - есть соединение

    /**
     * The setters for this list and the next two store the caller's list itself rather than a
     * copy, so later changes on either side are seen by both.
     */
    private ArrayList<String> NMEACards = new ArrayList<String>();
    private ArrayList<LineCard> lineCards = new ArrayList<LineCard>();
    private ArrayList<MarkerCard> markerCards = new ArrayList<MarkerCard>();
    /**
     * This list and the next start null and stay null until their setters run, so their getters
     * can return null.
     */
    private List<CurveLineCard> pointsCurveLine;
    private List<Point> pointCurveLine;
    private ArrayList<Point> selectPoint = new ArrayList<>();
    /**
     * Field screen read by blink to reach its Bluetooth status icon; it stays null until
     * setFieldFragment is called.
     */
    private FieldFragment fieldFragment;

    private Context context;

    private static Model instance;

    /**
     * Creates the object on the first call and returns that same object afterwards; the
     * synchronized keyword keeps two threads calling at once from building two instances.
     */
    public static synchronized Model getInstance() {
        if (instance == null) {
            instance = new Model();
        }
        return instance;
    }

    /**
     * Stores the context and records the default display's size in pixels as the screen width and
     * height; until this runs both stay zero.
     */
    public void init(Context context, SplashActivity activity){
        this.setContext(context);

        Display display = activity.getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        this.setWidthScreen(size.x);
        this.setHeightScreen(size.y);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    private  int typeUser = 0; //0 - работник 1 - администратор 2 - суперадминистратор
    private  String nameUser = ""; //имя текущего пользователя
    private boolean newBurial = true; //признак создания новой могилы
    private  String NameCemetery = ""; //имя текущего кладбища
    private  int typeSave = 1; //тип сохранения (1) - могила , (2) - ряд
    private  String curNumbRow = ""; //номер текущего ряда
    private  int curNumbPlot = 0; //номер текущего участка



    public int getTypeUser() {
        return typeUser;
    }

    public void setTypeUser(int typeUser) {
        this.typeUser = typeUser;
    }

    public String getNameUser() {
        return nameUser;
    }

    public void setNameUser(String nameUser) {
        this.nameUser = nameUser;
    }

    public String getCurNumbRow() {
        return curNumbRow;
    }

    public void setCurNumbRow(String curNumbRow) {
        this.curNumbRow = curNumbRow;
    }

    public int getCurNumbPlot() {
        return curNumbPlot;
    }

    public void setCurNumbPlot(int curNumbPlot) {
        this.curNumbPlot = curNumbPlot;
    }

    public String getNameCemetery() {
        return NameCemetery;
    }

    public void setNameCemetery(String nameCemetery) {
        NameCemetery = nameCemetery;
    }

    public int getTypeSave() {
        return typeSave;
    }

    public void setTypeSave(int typeSave) {
        this.typeSave = typeSave;
    }

    public boolean isNewBurial() {
        return newBurial;
    }

    public void setNewBurial(boolean newBurial) {
        this.newBurial = newBurial;
    }


    public int getCurTypeTest() {
        return curTypeTest;
    }

    public void setCurTypeTest(int curTypeTest) {
        this.curTypeTest = curTypeTest;
    }

    public int getNewTest() {
        return newTest;
    }

    public void setNewTest(int newTest) {
        this.newTest = newTest;
    }

    public boolean isRegimLight() {
        return regimLight;
    }



    public void setRegimLight(boolean regimLight) {
        this.regimLight = regimLight;
    }

    public boolean isRegimPlay() {
        return regimPlay;
    }

    public void setRegimPlay(boolean regimPlay) {
        this.regimPlay = regimPlay;
    }

    public boolean isRegimGrid() {
        return regimGrid;
    }

    public void setRegimGrid(boolean regimGrid) {
        this.regimGrid = regimGrid;
    }

    public boolean isRegimMenu() {
        return regimMenu;
    }

    public void setRegimMenu(boolean regimMenu) {
        this.regimMenu = regimMenu;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Converts a latitude written as two degree digits followed by minutes, the NMEA layout, into
     * decimal degrees: "4807.038" gives 48 + 7.038/60 = 48.1173. Text shorter than two characters
     * throws StringIndexOutOfBoundsException and non-numeric parts throw NumberFormatException,
     * leaving the stored latitude unchanged.
     */
    void setLat60(String str) {
        int h = Integer.parseInt(str.substring(0, 2));
        double m = Double.parseDouble(str.substring(2));
        double res = h + m / 60;
        setLat(res);
    }

    /**
     * Same conversion for longitude, which carries three degree digits: "01131.000" gives 11 +
     * 31/60 = 11.5167. Text shorter than three characters or with non-numeric parts throws the
     * same exceptions and leaves the longitude unchanged.
     */
    void setLng60(String str) {
        int h = Integer.parseInt(str.substring(0, 3));
        double m = Double.parseDouble(str.substring(3));
        double res = h + m / 60;
        setLng(res);
    }

    /**
     * Multiplies the knot value by 1.852 and rounds to two decimals: "10" gives 18.52. Non-numeric
     * text throws NumberFormatException.
     */
    void setSpeedKn(String str) {
        double curr = Double.parseDouble(str);
        curr *= 1.852;
        double res = Math.round(curr * 100) / 100.0;
        setSpeed(res);
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Also raises speedMax whenever the new value exceeds it; a lower speed never reduces the
     * maximum here.
     */
    public void setSpeed(double speed) {
        this.speed = speed;
        if (speed > speedMax) setSpeedMax(speed);
    }

    public double getAngle() {
        return angle;
    }

    /**
     * Pushes the new heading into the five-slot history and stores an average of the newest 1 to 5
     * entries, as chosen by smoothing. Values below 270 are lifted by 360 so headings either side
     * of north average correctly: with smoothing 1, a previous 350 and a new 10 become 350 and
     * 370, giving 360 instead of 180. The stored angle can therefore be 360 or more, standing for
     * that value minus 360.
     */
    public void setAngle(double angle){
        // Each older slot moves down one place before the newest is written; re-applying
        // shiftAngle to already shifted values changes nothing, since they are at least 270, but
        // it turns the initial zeros into 360 on the first calls.
        arrAngle[0] = shiftAngle(arrAngle[1]);
        arrAngle[1] = shiftAngle(arrAngle[2]);
        arrAngle[2] = shiftAngle(arrAngle[3]);
        arrAngle[3] = shiftAngle(arrAngle[4]);
        arrAngle[4] = shiftAngle(angle);

        double curAngle = arrAngle[4];

        // Smoothing values other than 1 to 4, including the default 0, leave curAngle as the
        // newest heading alone. Until five headings have arrived the average includes the 360 left
        // from the initial zeros: with smoothing 4 and a first reading of 90, the result is (450 +
        // 4 × 360) / 5 = 378.
        if (getSmoothing() == 1) {
            curAngle = (arrAngle[4] + arrAngle[3]) / 2;
        }
        if (getSmoothing() == 2) {
            curAngle = (arrAngle[4] + arrAngle[3] + arrAngle[2]) / 3;
        }
        if (getSmoothing() == 3) {
            curAngle = (arrAngle[4] + arrAngle[3] + arrAngle[2] + arrAngle[1]) / 4;
        }
        if (getSmoothing() == 4) {
            curAngle = (arrAngle[4] + arrAngle[3] + arrAngle[2] + arrAngle[1] + arrAngle[0]) / 5;
        }

        // Only the averaged value is stored here; the raw input survives only in the history
        // array, in shifted form.
        this.angle = curAngle;


    }
    /**
     * Adds 360 to any angle below 270 and leaves 270 and above unchanged: 10 becomes 370, while
     * 300 stays 300.
     */
    double shiftAngle(double angle){
        if (angle < 270) {
            angle += 360;
        }
        return angle;
    }

    public int getNumbSat() {
        return numbSat;
    }

    public void setNumbSat(int numbSat) {
        this.numbSat = numbSat;
    }

    public int getNumbSat1() {
        return numbSat1;
    }

    public void setNumbSat1(int numbSat1) {
        this.numbSat1 = numbSat1;
    }

    public boolean isEnableAntenna() {
        return enableAntenna;
    }

    public void setEnableAntenna(boolean enableAntenna) {
        this.enableAntenna = enableAntenna;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getSmoothing() {
        return smoothing;
    }

    /**
     * No range check: values outside 1 to 4 make setAngle use the newest heading alone, and a new
     * value takes effect on the next setAngle call.
     */
    public void setSmoothing(int smoothing) {
        this.smoothing = smoothing;
    }

    public float getTechsize1() {
        return techsize1;
    }

    public void setTechsize1(float techsize1) {
        this.techsize1 = techsize1;
    }

    public float getTechsize2() {
        return techsize2;
    }

    public void setTechsize2(float techsize2) {
        this.techsize2 = techsize2;
    }

    public float getTechsize4() {
        return techsize4;
    }

    public void setTechsize4(float techsize4) {
        this.techsize4 = techsize4;
    }

    public int getWidthScreen() {
        return widthScreen;
    }

    public void setWidthScreen(int widthScreen) {
        this.widthScreen = widthScreen;
    }

    public int getHeightScreen() {
        return heightScreen;
    }

    public void setHeightScreen(int heightScreen) {
        this.heightScreen = heightScreen;
    }



    /**
     * Returns the area in square metres of the polygon p1, p2, p3, p4, as computed by Turf, with
     * the corners joined in the order given. Any exception, such as one from a null point, and any
     * non-finite or negative result give 0, so callers get neither NaN nor an exception.
     */
    double calcArea(Point p1, Point p2, Point p3, Point p4){
        try {
            List<Point> points = new ArrayList<>();
            points.add(p1);
            points.add(p2);
            points.add(p3);
            points.add(p4);
            // Repeating p1 closes the ring, as GeoJSON polygons require the first and last
            // positions to be equal.
            points.add(p1);
            List<List<Point>> coords = new ArrayList<>();
            coords.add(points);
            double area = TurfMeasurement.area(Polygon.fromLngLats(coords));
            if (!Double.isFinite(area) || area < 0) {
                area = 0;
            }
            return  area;
        }
        catch (Exception e){
            return  0;
        }
    }

    /**
     * Rounds half up to 0 to 3 decimals: round(2.346, 2) gives 2.35 and round(-2.5, 0) gives -2.
     * Any other count returns the number unchanged.
     */
    double round(double numb, int count){
        if (count == 0) return Math.round(numb);
        if (count == 1) return Math.round(numb*10) / 10.0;
        if (count == 2) return Math.round(numb*100) / 100.0;
        if (count == 3) return Math.round(numb*1000) / 1000.0;
        return numb;
    }

    public int getRegimTrack() {
        return regimTrack;
    }

    public void setRegimTrack(int regimTrack) {
        this.regimTrack = regimTrack;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Formats milliseconds as minutes and seconds with at least two digits each, dropping leftover
     * milliseconds: 125500 gives "02:05". Minutes are not carried into hours, so 3725000 gives
     * "62:05".
     */
    String getStrTime(long time){
        // time/1000 is long division, so the fraction is already gone before Math.round sees it.
        int sec = Math.round(time/1000);
        int min = sec / 60;
        sec = sec - min*60;
        String strMin = String.valueOf(min);
        if (strMin.length() == 1) strMin = "0" + strMin;
        String strSec = String.valueOf(sec);
        if (strSec.length() == 1) strSec = "0" + strSec;
        String strTime = strMin + ":" + strSec;
        return strTime;
    }

    public Point getPointStartDirection() {
        return pointStartDirection;
    }

    public void setPointStartDirection(Point pointStartDirection) {
        this.pointStartDirection = pointStartDirection;
    }

    public Point getPointFinishDirection() {
        return pointFinishDirection;
    }

    public void setPointFinishDirection(Point pointFinishDirection) {
        this.pointFinishDirection = pointFinishDirection;
    }

    public int getRegimDirection() {
        return regimDirection;
    }

    public void setRegimDirection(int regimDirection) {
        this.regimDirection = regimDirection;
    }

    public int getRegimMap() {
        return regimMap;
    }

    public void setRegimMap(int regimMap) {
        this.regimMap = regimMap;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public long getTimeConnect() {
        return timeConnect;
    }

    public void setTimeConnect(long timeConnect) {
        this.timeConnect = timeConnect;
    }

    /**
     * Returns the distance from a point to the line through two others, given only the three
     * lengths: distLine between the line's two points, and dist1 and dist2 from the point to each
     * of them. Heron's formula gives the triangle's area, and height = 2 × area / base. For
     * lengths 5, 3 and 4, p = 6, area = sqrt(6 × 1 × 3 × 2) = 6 and the height is 12/5 = 2.4.
     */
    double getDistanceLine(double distLine, double dist1, double dist2) {
        double p = (distLine + dist1 + dist2) / 2;
        // If rounding makes the three lengths fail the triangle inequality, as with a point lying
        // almost on the line, the product under the root is negative and the result is NaN.
        double s = Math.sqrt(p * (p - distLine) * (p - dist1) * (p - dist2));
        // A distLine of 0 gives infinity or NaN rather than an exception, since this is
        // floating-point division.
        double height = 2 * s / distLine;
        return height;
    }

    public String getNameField() {
        return nameField;
    }

    public void setNameField(String nameField) {
        this.nameField = nameField;
    }

    public double getAlt() {
        return alt;
    }

    public void setAlt(double alt) {
        this.alt = alt;
    }

    public List<Point> getPointCurveLine() {
        return pointCurveLine;
    }

    public void setPointCurveLine(List<Point> pointCurveLine) {
        this.pointCurveLine = pointCurveLine;
    }

    public int getNumbQualityGPS() {
        return numbQualityGPS;
    }

    public void setNumbQualityGPS(int numbQualityGPS) {
        this.numbQualityGPS = numbQualityGPS;
    }

    public void setNumbHDOPGPS(double numbHDOPGPS) {
        this.numbHDOPGPS = numbHDOPGPS;
    }

    public double getNumbHDOPGPS() {
        return numbHDOPGPS;
    }

    public double getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(double areaPath) {
        this.areaPath = areaPath;
    }

    public double getAreaField() {
        return areaField;
    }

    public void setAreaField(double areaField) {
        this.areaField = areaField;
    }

    public double getDistanceTotal() {
        return distanceTotal;
    }

    public void setDistanceTotal(double distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    public double getDistanceCurrent() {
        return distanceCurrent;
    }

    public void setDistanceCurrent(double distanceCurrent) {
        this.distanceCurrent = distanceCurrent;
    }

    public boolean isRtkFixed() {
        return rtkFixed;
    }

    public void setRtkFixed(boolean rtkFixed) {
        this.rtkFixed = rtkFixed;
    }

    public double getSpeedMax() {
        return speedMax;
    }

    /**
     * Sets the maximum directly, so it can lower or reset it, which setSpeed never does.
     */
    public void setSpeedMax(double speedMax) {
        this.speedMax = speedMax;
    }

    public double getDistanceWork() {
        return distanceWork;
    }

    public void setDistanceWork(double distanceWork) {
        this.distanceWork = distanceWork;
    }

    public List<CurveLineCard> getPointsCurveLine() {
        return pointsCurveLine;
    }

    public void setPointsCurveLine(List<CurveLineCard> pointsCurveLine) {
        this.pointsCurveLine = pointsCurveLine;
    }

    public int getTestZnak() {
        return testZnak;
    }

    public void setTestZnak(int testZnak) {
        this.testZnak = testZnak;
    }

    public String getCasterIp() {
        return casterIp;
    }

    public void setCasterIp(String casterIp) {
        this.casterIp = casterIp;
    }

    public String getCasterPort() {
        return casterPort;
    }

    public void setCasterPort(String casterPort) {
        this.casterPort = casterPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDataStream() {
        return dataStream;
    }

    public void setDataStream(String dataStream) {
        this.dataStream = dataStream;
    }

    public int getBTState() {
        return btState;
    }

    public void setBTState(int btState) {
        this.btState = btState;
    }



    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public boolean getEnableSector(int number) {
        return enableSector[number];
    }

    public void setEnableSector(int number, boolean enableSector) {
        this.enableSector[number] = enableSector;
    }

    public boolean isConnectNTRIP() {
        return connectNTRIP;
    }

    public void setConnectNTRIP(boolean connectNTRIP) {
        this.connectNTRIP = connectNTRIP;
    }

    public float getConnectSize() {
        return connectSize;
    }

    public void setConnectSize(float connectSize) {
        this.connectSize = connectSize;
    }

    public float getNumbVersion() {
        return numbVersion;
    }

    public void setNumbVersion(float numbVersion) {
        this.numbVersion = numbVersion;
    }

    public int getActivate() {
        return activate;
    }

    public void setActivate(int activate) {
        this.activate = activate;
    }

    /**
     * Returns the array itself, so writes by the caller change the stored widths directly, just as
     * setWidthSector does for one index.
     */
    public double[] getWidthSector() {
        return widthSector;
    }

    public void setWidthSector(int number, double widthSector) {
        this.widthSector[number] = widthSector;
    }

    /**
     * Toggles the Bluetooth status icon on the registered field screen between visible and gone,
     * so repeated calls make it flash. When the field screen or its binding is missing, the
     * exception thrown inside the try is ignored and the icon is left as it was.
     */
    void blink(long time){
        try {
            if (this.getFieldFragment().binding.ivStateBluetooth.getVisibility() == View.VISIBLE) {
                this.getFieldFragment().binding.ivStateBluetooth.setVisibility(View.GONE);
            }
            else {
                this.getFieldFragment().binding.ivStateBluetooth.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e){

        }
        // Runs after the try block, so the time is recorded even when the icon could not be
        // reached.
        this.setLastTimeConnect(time);
    }

    public long getLastTimeConnect() {
        return lastTimeConnect;
    }

    public void setLastTimeConnect(long lastTimeConnect) {
        this.lastTimeConnect = lastTimeConnect;
    }

    public FieldFragment getFieldFragment() {
        return fieldFragment;
    }

    public void setFieldFragment(FieldFragment fieldFragment) {
        this.fieldFragment = fieldFragment;
    }

    public double getOffsetline1() {
        return offsetline1;
    }

    public void setOffsetline1(double offsetline1) {
        this.offsetline1 = offsetline1;
    }

    public double getOffsetline2() {
        return offsetline2;
    }

    public void setOffsetline2(double offsetline2) {
        this.offsetline2 = offsetline2;
    }

    public ArrayList<LineCard> getLineCards() {
        return lineCards;
    }

    public void setLineCards(ArrayList<LineCard> lineCards) {
        this.lineCards = lineCards;
    }

    public ArrayList<String> getNMEACards() {
        return NMEACards;
    }

    public void setNMEACards(ArrayList<String> NMEACards) {
        this.NMEACards = NMEACards;
    }

    public ArrayList<MarkerCard> getMarkerCards() {
        return markerCards;
    }

    public void setMarkerCards(ArrayList<MarkerCard> markerCards) {
        this.markerCards = markerCards;
    }

    public boolean isConsolePause() {
        return consolePause;
    }

    public void setConsolePause(boolean consolePause) {
        this.consolePause = consolePause;
    }

    public ArrayList<MarkerCard> getMarkerSelectCards() {
        return markerCards;
    }

    public void setMarkerSelectCards(ArrayList<MarkerCard> markerCards) {
        this.markerCards = markerCards;
    }

    /**
     * Starts as an empty list, unlike the two curve lists, so its getter returns null only after
     * setSelectPoint has been given null.
     */
    public ArrayList<Point> getSelectPoint() {
        return selectPoint;
    }

    public void setSelectPoint(ArrayList<Point> selectPoint) {
        this.selectPoint = selectPoint;
    }

    public float getValuesAccel() {
        return valuesAccel;
    }

    public void setValuesAccel(float valuesAccel) {
        this.valuesAccel = valuesAccel;
    }

    public boolean isRegimAutopilot() {
        return regimAutopilot;
    }

    public void setRegimAutopilot(boolean regimAutopilot) {
        this.regimAutopilot = regimAutopilot;
    }

    public boolean isAutorun() {
        return autorun;
    }

    public void setAutorun(boolean autorun) {
        this.autorun = autorun;
    }

    public int getSpeedUser() {
        return speedUser;
    }

    public void setSpeedUser(int speedUser) {
        this.speedUser = speedUser;
    }

    public double getKoefSpeed() {
        return koefSpeed;
    }

    public void setKoefSpeed(double koefSpeed) {
        this.koefSpeed = koefSpeed;
    }

    public boolean isTestType() {
        return testType;
    }

    public void setTestType(boolean testType) {
        this.testType = testType;
    }

    public int getCountstartntrip() {
        return countstartntrip;
    }

    public void setCountstartntrip(int countstartntrip) {
        this.countstartntrip = countstartntrip;
    }

}
