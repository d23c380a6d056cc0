package com.rallevio.tms;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int clearOnDoubleClick = 2130903257;
        public static int penColor = 2130903934;
        public static int penMaxWidth = 2130903935;
        public static int penMinWidth = 2130903936;
        public static int tr = 2130904246;
        public static int velocityFilterWeight = 2130904276;

        private attr() {
        }
    }

    public static final class id {
        public static int bottomButtonsWrapper = 2131296353;
        public static int btnSearch = 2131296358;
        public static int buttonAddQuantity = 2131296359;
        public static int buttonClear = 2131296360;
        public static int buttonClose = 2131296361;
        public static int buttonConfirm = 2131296362;
        public static int buttonCopy = 2131296363;
        public static int buttonDeleteAll = 2131296364;
        public static int buttonLogin = 2131296365;
        public static int buttonOpenMapsDelivery = 2131296366;
        public static int buttonOpenMapsPickup = 2131296367;
        public static int buttonSave = 2131296369;
        public static int buttonSettings = 2131296370;
        public static int checkBoxAutoConfirmation = 2131296383;
        public static int frameMain = 2131296471;
        public static int itemImage = 2131296504;
        public static int itemText = 2131296505;
        public static int labelAppVersion = 2131296509;
        public static int labelCarrier = 2131296510;
        public static int labelCreatedDateTime = 2131296511;
        public static int labelDeliveryPlace = 2131296512;
        public static int labelDownload = 2131296513;
        public static int labelInventoryItemsCount = 2131296514;
        public static int labelInventoryQuantityCount = 2131296515;
        public static int labelItemsCount = 2131296516;
        public static int labelLatestUpdate = 2131296517;
        public static int labelLicensePlate = 2131296518;
        public static int labelListItemDescription = 2131296519;
        public static int labelNote = 2131296520;
        public static int labelOrderNo = 2131296521;
        public static int labelOrderStatus = 2131296522;
        public static int labelOrderType = 2131296523;
        public static int labelPayer = 2131296524;
        public static int labelPickupPlace = 2131296525;
        public static int labelProgress = 2131296526;
        public static int labelRecipient = 2131296527;
        public static int labelShippingBill = 2131296528;
        public static int labelStatus = 2131296529;
        public static int labelSupplier = 2131296530;
        public static int labelTopBar = 2131296531;
        public static int labelUomSymbol = 2131296532;
        public static int labelWaybill = 2131296533;
        public static int listItemBarcode = 2131296542;
        public static int listItemEntryDate = 2131296543;
        public static int listItemNo = 2131296544;
        public static int listItemTextViewDeliveryCompany = 2131296545;
        public static int listItemTextViewDeliveryPlace = 2131296546;
        public static int listItemTextViewFirstRow = 2131296547;
        public static int listItemTextViewHeader = 2131296548;
        public static int listItemTextViewPickupCompany = 2131296549;
        public static int listItemTextViewPickupPlace = 2131296550;
        public static int listItems = 2131296551;
        public static int listMainMenu = 2131296552;
        public static int listProductItems = 2131296554;
        public static int progressUpdate = 2131296670;
        public static int radioEn = 2131296674;
        public static int radioSh = 2131296675;
        public static int radioSr = 2131296676;
        public static int signaturePad = 2131296716;
        public static int spinnerLoadUnit = 2131296728;
        public static int textAddQuantity = 2131296766;
        public static int textDbQuantity = 2131296767;
        public static int textDescription = 2131296768;
        public static int textExternalDocNo = 2131296770;
        public static int textLoadSize = 2131296771;
        public static int textProdNo = 2131296772;
        public static int txtBackendRootUrl = 2131296805;
        public static int txtPassword = 2131296806;
        public static int txtQuantity = 2131296807;
        public static int txtStoreName = 2131296808;
        public static int txtUsername = 2131296809;
        public static int wrapperProgress = 2131296833;

        private id() {
        }
    }

    public static final class string {
        public static int Carrier = 2131820544;
        public static int Confirm = 2131820545;
        public static int CreatedDateTime = 2131820546;
        public static int DeliveryConfirmation = 2131820547;
        public static int ExternalDocNo = 2131820548;
        public static int LicensePlate = 2131820549;
        public static int LoadItems = 2131820550;
        public static int LoadSize = 2131820551;
        public static int LoadUnit = 2131820552;
        public static int No = 2131820553;
        public static int Note = 2131820554;
        public static int OrderNo = 2131820555;
        public static int OrderStatus_Assigned = 2131820556;
        public static int OrderStatus_Created = 2131820557;
        public static int OrderStatus_Finished = 2131820558;
        public static int OrderStatus_Started = 2131820559;
        public static int OrderType = 2131820560;
        public static int Orders = 2131820561;
        public static int Payer = 2131820562;
        public static int PickupPlace = 2131820563;
        public static int PlaceOfDelivery = 2131820564;
        public static int Recipient = 2131820565;
        public static int Settings = 2131820566;
        public static int ShippingBill = 2131820567;
        public static int Status = 2131820568;
        public static int Supplier = 2131820569;
        public static int UomSymbol = 2131820570;
        public static int Validation = 2131820571;
        public static int Waybill = 2131820572;
        public static int Yes = 2131820573;
        public static int app_name = 2131820602;
        public static int buttonCancel = 2131820610;
        public static int buttonClose = 2131820611;
        public static int buttonConfirm = 2131820612;
        public static int buttonConfirmDeleteAll = 2131820613;
        public static int buttonCopyText = 2131820614;
        public static int buttonExit = 2131820615;
        public static int buttonOpenMapsDelivery = 2131820616;
        public static int buttonOpenMapsPickup = 2131820617;
        public static int buttonSignIn = 2131820618;
        public static int buttonUserSignIn = 2131820619;
        public static int labelBackendRootUrl = 2131820639;
        public static int labelConfirm = 2131820640;
        public static int labelSignature = 2131820641;
        public static int messageEnterYourUserName = 2131820680;
        public static int messageMissingExternalDocNo = 2131820681;
        public static int messageMissingLoadSize = 2131820682;
        public static int messageMissingSignature = 2131820683;
        public static int messageNewVersion = 2131820684;
        public static int messageNoAssignedVehicle = 2131820685;
        public static int messageOrderConfirmSuccess = 2131820686;
        public static int messageUrlCopied = 2131820687;
        public static int messageUserNameOrPassNotValid = 2131820688;
        public static int textDefaultUnit = 2131820763;
        public static int textName = 2131820764;
        public static int textPassword = 2131820765;
        public static int textQuantity = 2131820766;
        public static int textUnit = 2131820767;
        public static int textUserName = 2131820768;
        public static int titleError = 2131820769;
        public static int titleInfo = 2131820770;

        private string() {
        }
    }

    public static final class style {
        public static int AppListView = 2131886091;
        public static int Base_Theme_Tms = 2131886201;
        public static int Button = 2131886369;
        public static int ButtonBase = 2131886370;
        public static int ButtonRed = 2131886371;
        public static int EditQuantity = 2131886375;
        public static int EditText = 2131886376;
        public static int EditTextNearSmallButton = 2131886377;
        public static int FooterImageButton = 2131886378;
        public static int FooterPanel = 2131886379;
        public static int InputField = 2131886380;
        public static int OrderDetailsCaption = 2131886401;
        public static int OutlinedBoxTextLabel = 2131886402;
        public static int SideImageButton = 2131886496;
        public static int SidePanel = 2131886497;
        public static int SmallImageButton = 2131886498;
        public static int Spinner = 2131886499;
        public static int TextView = 2131886620;
        public static int TextViewPortrait = 2131886621;
        public static int TextViewSmall = 2131886622;
        public static int Theme_Tms = 2131886728;

        private style() {
        }
    }

    public static final class layout {
        public static int activity_application_settings = 2131492892;
        public static int activity_login = 2131492893;
        public static int activity_main = 2131492894;
        public static int dialog_download_app = 2131492911;
        public static int fragment_confirm_order = 2131492912;
        public static int fragment_order_details = 2131492913;
        public static int fragment_orders = 2131492914;
        public static int listitem_load = 2131492917;
        public static int listitem_menu = 2131492918;
        public static int listitem_order = 2131492919;
        public static int spinner_item = 2131492980;

        private layout() {
        }
    }

    public static final class drawable {
        public static int app_background = 2131165306;
        public static int app_bg = 2131165307;
        public static int button_background = 2131165318;
        public static int button_background_red = 2131165319;
        public static int button_disabled = 2131165320;
        public static int button_focused = 2131165321;
        public static int button_press = 2131165322;
        public static int button_red_focused = 2131165323;
        public static int button_red_press = 2131165324;
        public static int button_red_unfocused = 2131165325;
        public static int button_unfocused = 2131165326;
        public static int divider = 2131165332;
        public static int eraser = 2131165333;
        public static int exit = 2131165334;
        public static int listitem_highlighted = 2131165354;
        public static int load = 2131165355;
        public static int logo = 2131165356;
        public static int new_version = 2131165416;
        public static int ok = 2131165430;
        public static int right_arrow = 2131165431;
        public static int settings = 2131165432;
        public static int spinner_background = 2131165433;
        public static int spinner_background_gradient = 2131165434;
        public static int warning = 2131165438;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class dimen {
        public static int action_bar_size = 2131099729;
        public static int activity_horizontal_margin = 2131099730;
        public static int activity_vertical_margin = 2131099731;
        public static int high_spacing = 2131099798;
        public static int large_text_size = 2131099809;
        public static int low_spacing = 2131099810;
        public static int medium_spacing = 2131100236;
        public static int mid_text_size = 2131100237;
        public static int nav_header_height = 2131100436;
        public static int nav_header_vertical_spacing = 2131100437;
        public static int no_spacing = 2131100438;
        public static int normal_text_size = 2131100439;
        public static int small_text_size = 2131100455;
        public static int title_height = 2131100456;
        public static int very_low_spacing = 2131100465;
        public static int widget_height = 2131100466;
        public static int xhigh_spacing = 2131100467;

        private dimen() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int colorBg = 2131034160;
        public static int colorButtonGrad1 = 2131034161;
        public static int colorButtonGrad2 = 2131034162;
        public static int colorButtonLiteGrad2 = 2131034163;
        public static int colorButtonSecondary = 2131034164;
        public static int colorExtraLight = 2131034165;
        public static int colorLabel = 2131034166;
        public static int colorListItemSelected = 2131034167;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;
        public static int colorPrimaryDarkGrad = 2131034170;
        public static int colorPrimaryGrad = 2131034171;
        public static int colorPrimaryLight = 2131034172;
        public static int colorSignature = 2131034173;
        public static int ic_launcher_background = 2131034222;
        public static int white = 2131034901;

        private color() {
        }
    }

    public static final class font {
        public static int medium = 2131230720;
        public static int regular = 2131230721;
        public static int semi_bold = 2131230722;

        private font() {
        }
    }

    public static final class raw {
        public static int en = 2131755008;
        public static int sh = 2131755009;
        public static int sr = 2131755010;

        private raw() {
        }
    }

    public static final class styleable {
        public static int[] ExtendedButton = {2130904246};
        public static int ExtendedButton_tr = 0;
        public static int[] ExtendedEditText = {2130904246};
        public static int ExtendedEditText_tr = 0;
        public static int[] ExtendedTextInputLayout = {2130904246};
        public static int ExtendedTextInputLayout_tr = 0;
        public static int[] ExtendedTextView = {2130904246};
        public static int ExtendedTextView_tr = 0;
        public static int[] SignaturePad = {2130903257, 2130903934, 2130903935, 2130903936, 2130904276};
        public static int SignaturePad_clearOnDoubleClick = 0;
        public static int SignaturePad_penColor = 1;
        public static int SignaturePad_penMaxWidth = 2;
        public static int SignaturePad_penMinWidth = 3;
        public static int SignaturePad_velocityFilterWeight = 4;

        private styleable() {
        }
    }
}
