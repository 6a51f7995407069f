package com.nortatra.app.vankhan;

public final class R {

	public static final class color {
		public static final int bg = 0x7f06001a;
		public static final int cam = 0x7f060027;
		public static final int counter_text_bg = 0x7f060021;
		public static final int counter_text_color = 0x7f060022;
		public static final int den = 0x7f06001c;
		public static final int do_den = 0x7f06001b;
		public static final int list_background = 0x7f06001e;
		public static final int list_background_pressed = 0x7f06001f;
		public static final int list_divider = 0x7f060020;
		public static final int list_item_title = 0x7f06001d;
		public static final int vang = 0x7f060025;
		public static final int white = 0x7f060023;
		public static final int xanh_bt_send = 0x7f060024;

		public static final int xanh_dam = 0x7f060028;
		public static final int xanh_dam1 = 0x7f060029;
		public static final int xanh_duong = 0x7f06002b;
		public static final int xanh_la_cay_dam = 0x7f06002a;
		public static final int xanh_nhat = 0x7f060026;

	}

	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f0b0011;
		public static final int activity_vertical_margin = 0x7f0b0012;
	}

	public static final class drawable {
		public static final int address_book = 0x7f020057;
		public static final int arrow_right = 0x7f020058;

		public static final int back = 0x7f020059;

		public static final int bg_vk = 0x7f02005b;
		public static final int btn_change_password = 0x7f02005c;
		public static final int counter_bg = 0x7f020075;

		public static final int ic_arrow_back_white = 0x7f020077;
		public static final int ic_communities = 0x7f020078;
		public static final int ic_launcher = 0x7f02007a;
		public static final int list_item_bg_normal = 0x7f020081;
		public static final int list_item_bg_pressed = 0x7f020083;
		public static final int list_selector = 0x7f020085;

		public static final int nguoidepcotrang1 = 0x7f020087;
	}

	public static final class id {

		public static final int action_settings = 0x7f080063;
		public static final int adllViewTLTYCA = 0x7f080052;

		public static final int icon = 0x7f08003c;
		public static final int imBack = 0x7f080062;
		public static final int line = 0x7f08005f;
		public static final int lineTD = 0x7f080060;
		public static final int lnBack = 0x7f080061;
		public static final int lv_chuong = 0x7f080051;
		public static final int title = 0x7f08003d;
		public static final int txt_chuong = 0x7f080056;
		public static final int linear = 0x7f080059;
		public static final int wv_noi_dung = 0x7f08005a;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030017;
		public static final int home1 = 0x7f03001c;

		public static final int item = 0x7f03001d;
		public static final int view_noi_dung = 0x7f03001f;

		public static final int vk_noi_dung = 0x7f030020;
	}

	public static final class menu {
		public static final int main = 0x7f0d0000;
	}

	public static final class string {

		public static final int action_settings = 0x7f070028;
		public static final int antoine = 0x7f07003d;
		public static final int app_name = 0x7f070027;
		public static final int binh_phap_tt = 0x7f07002a;
		public static final int chuong = 0x7f070038;
		public static final int chuong_ke_tiep = 0x7f070039;
		public static final int co = 0x7f070033;
		public static final int dang_doc_ko_tim_thay = 0x7f070030;
		public static final int danh_dau_hoi = 0x7f07002e;
		public static final int danh_dau_ko_tim_thay = 0x7f07002f;
		public static final int den_trang_dang_doc = 0x7f07002c;
		public static final int den_trang_danh_dau = 0x7f07002d;
		public static final int doc_truyen = 0x7f07002b;

		public static final int exitapp = 0x7f070031;
		public static final int khong = 0x7f070034;

		public static final int moi_next = 0x7f070037;
		public static final int moi_previous = 0x7f07003a;
		public static final int next = 0x7f070035;
		public static final int nghin_le_1dem = 0x7f07003e;
		public static final int nguoi_dich = 0x7f07003f;
		public static final int o_chuong_cuoi = 0x7f07003b;
		public static final int o_chuong_dau = 0x7f07003c;
		public static final int previous = 0x7f070036;
		public static final int text_end = 0x7f070029;
		public static final int xem_them_app_khac = 0x7f070032;

	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f050088;
		public static final int AppTheme = 0x7f050089;
	}
}
