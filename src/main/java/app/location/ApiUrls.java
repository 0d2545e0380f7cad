package app.location;

public class ApiUrls {

    /**
     * Every endpoint below is built once at class load from this value, so changing baseUrl later
     * does not update them. The system property api.base.url, when set, points it at another server.
     */
    public static String baseUrl = System.getProperty("api.base.url", "https://api.example/mobile_api/");
    // Delivery Boy Login
    public static String driverLogin = baseUrl + "delivery_login.php";
    // update delivery boy location
    public static String updateDriverLoc = baseUrl + "update_del_boy_loc.php";
    // Case requests
    public static String caseRequest = baseUrl + "case_request.php";
    // Case accept
    public static String caseAccept = baseUrl + "case_accept.php";
    // Delivery boy ride counter
    public static String taskHistoryCounter = baseUrl + "task_history_counter.php";
    // Driver Decline list
    public static String declineMsg = baseUrl + "decline_msg_listing.php";
    // Delivery boy fare calculation
    public static String fareByDistance = baseUrl + "fare_by_distance.php";
    // Duty status
    public static String dutyStatus = baseUrl + "duty_status.php";
    // Update order type
    public static String updateOrderType = baseUrl + "update_order_type.php";
    // BTPD tasks
    public static String btpdStartRide = baseUrl + "btpd_start_ride.php";
    /**
     * Ends a BTPD ride started through btpdStartRide.
     */
    public static String btpdEndRide = baseUrl + "btpd_end_ride.php";
    /**
     * Queries the current BTPD ride status.
     */
    public static String btpdRideStatus = baseUrl + "btpd_ride_status.php";
    /**
     * Store list endpoint with a lazy-loading name.
     */
    public static String lazyStoreListUrl = baseUrl + "lazy_store_list.php";
    // Device create, for creation new device
    public static String deviceCreate = baseUrl + "device_create.php";
    // FDNBS tasks
    public static String fdnbsNoteData = baseUrl + "fdnbs_note_data.php";
    /**
     * Details for a single entry of task history.
     */
    public static String taskHistoryDetail = baseUrl + "task_history_details.php";
    /**
     * FDNBS invoice image endpoint.
     */
    public static String fdnbsInvoiceImg = baseUrl + "fdnbs_invoice_img.php";
    /**
     * FDNBS service charge endpoint.
     */
    public static String fdnbsServiceCharge = baseUrl + "fdnbs_service_charge.php";
    /**
     * Ends an FDNBS ride.
     */
    public static String fdnbsEndRide = baseUrl + "fdnbs_end_ride.php";
    /**
     * Dismisses a case request.
     */
    public static String requestDismiss = baseUrl + "request_dismiss.php";
    // Ninja guideline page
    public static String NINJA_GUIDELINE_URL = baseUrl + "ninja_guideline.html";
}
