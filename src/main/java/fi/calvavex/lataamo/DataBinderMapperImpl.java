/*
 * Turns the root view of an inflated layout into the binding object for that layout. A static
 * table maps each R.layout id to a dense number from 1 to 137. getDataBinder looks that number up,
 * reads the root view's tag, and passes both to one of three bind methods, picked by which block
 * of fifty the number falls in. Each case compares the tag with the resource-folder variants it
 * knows and builds the matching binding, or throws when none matches. getLayoutId goes the other
 * way, from a tag to an R.layout id, and convertBrIdToString turns binding variable ids into names
 * from a fixed array.
 */
package fi.calvavex.lataamo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountCreatedBinding;
import app.databinding.AccountCreatedBinding2;
import app.databinding.ActionBarBinding;
import app.databinding.AddEntitlementBinding;
import app.databinding.AnnualBlockBinding;
import app.databinding.AnnualGridBinding;
import app.databinding.AnnualItemBinding;
import app.databinding.AnnualPageHeaderBinding2;
import app.databinding.AnnualsBlockBinding;
import app.databinding.AnnualsBlockBinding3;
import app.databinding.ArticleActionsBinding;
import app.databinding.ArticleBinding;
import app.databinding.ArticleHeaderBinding;
import app.databinding.ArticlesBlockBinding2;
import app.databinding.ArtistBinding;
import app.databinding.AuthorDetailBinding;
import app.databinding.AuthorDetailBinding2;
import app.databinding.AuthorDetailBinding3;
import app.databinding.AuthorItemBinding;
import app.databinding.AuthorItemBinding2;
import app.databinding.AuthorListBinding;
import app.databinding.AuthorsBlockBinding2;
import app.databinding.AuthorsBlockBinding3;
import app.databinding.BannerBinding;
import app.databinding.BannerBinding3;
import app.databinding.BannerBinding4;
import app.databinding.BannerBlockBinding3;
import app.databinding.BannerBlockBinding5;
import app.databinding.BannerBlockBinding7;
import app.databinding.BannerItemBinding;
import app.databinding.BannerItemBinding2;
import app.databinding.BannerItemBinding3;
import app.databinding.BlockArticlesBinding;
import app.databinding.BlockBannerBinding;
import app.databinding.BlockFilterBinding;
import app.databinding.BlockTitleBinding;
import app.databinding.BlockWebviewBinding;
import app.databinding.BoardingNotificationsBinding;
import app.databinding.BottomBarBinding;
import app.databinding.BottomNavBinding;
import app.databinding.BrowseBinding;
import app.databinding.BrowseStoriesBinding;
import app.databinding.CharacterBinding2;
import app.databinding.CharacterBinding4;
import app.databinding.CharacterBindingImpl;
import app.databinding.CharacterDetailBinding;
import app.databinding.CharacterDetailBinding2;
import app.databinding.CharacterDetailBinding3;
import app.databinding.CharacterItemBinding;
import app.databinding.CharacterListBinding;
import app.databinding.CharactersBlockBinding2;
import app.databinding.CharactersBlockBinding4;
import app.databinding.CountersBinding;
import app.databinding.CoverListItemBinding;
import app.databinding.CoverListItemBinding2;
import app.databinding.DialogButtonsBinding2;
import app.databinding.EmptyBlockBinding2;
import app.databinding.EntitlementErrorScreenBinding;
import app.databinding.ErrorDialogBinding;
import app.databinding.FavoritesBinding;
import app.databinding.FavoritesBinding2;
import app.databinding.FeedbackBinding2;
import app.databinding.FeedbackFormBinding;
import app.databinding.FeedbackBinding;
import app.databinding.FilterListBinding;
import app.databinding.TitleTextBinding;
import app.databinding.IssueBindingImpl;
import app.databinding.IssueBlockBinding;
import app.databinding.IssueDetailBinding;
import app.databinding.IssueGridBinding;
import app.databinding.IssueItemBinding2;
import app.databinding.IssueItemBinding3;
import app.databinding.IssueItemBinding4;
import app.databinding.IssueItemBinding5;
import app.databinding.IssuesBlockBinding2;
import app.databinding.IssuesBlockBinding3;
import app.databinding.IssuesBlockBinding4;
import app.databinding.ListItemBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginFormBinding;
import app.databinding.MainSearchBinding;
import app.databinding.NetworkErrorBinding;
import app.databinding.NetworkErrorDialogBinding;
import app.databinding.OnboardingBinding;
import app.databinding.OnboardingBindingImpl;
import app.databinding.OnboardingLoggedInEndBinding;
import app.databinding.OnboardingMonthFreeBinding;
import app.databinding.OnboardingMonthFreeBinding2;
import app.databinding.OnboardingNotLoggedInBinding;
import app.databinding.OnboardingNotLoggedInEndBinding;
import app.databinding.OnboardingNotificationsBinding;
import app.databinding.OnboardingNotificationsBinding2;
import app.databinding.OnboardingStartBinding;
import app.databinding.OnboardingStartBinding2;
import app.databinding.OnboardingStartBinding3;
import app.databinding.OrderFromSiteBinding;
import app.databinding.OrderFromSiteFragmentBinding;
import app.databinding.NotificationListBindingImpl;
import app.databinding.PageListBinding;
import app.databinding.PaywallBinding;
import app.databinding.PaywallHeaderBinding;
import app.databinding.PaywallNoValidOrderBinding;
import app.databinding.PaywallNotLoggedInBinding;
import app.databinding.PlayerBinding;
import app.databinding.PocketbookSortBinding;
import app.databinding.PrintSubscriberBinding;
import app.databinding.PrintSubscriberBinding2;
import app.databinding.RatingBarBinding;
import app.databinding.ReaderBinding;
import app.databinding.ReadingBottomBarBinding;
import app.databinding.ReadingPageBinding;
import app.databinding.ReadPageFragmentBinding;
import app.databinding.RegisterAccountBinding;
import app.databinding.SelectableButtonBinding;
import app.databinding.SelectionBinding;
import app.databinding.SelectionItemBinding2;
import app.databinding.SettingsBinding2;
import app.databinding.SingleLinearBinding;
import app.databinding.SortDialogBinding;
import app.databinding.StoriesBlockBinding2;
import app.databinding.StoriesBlockBinding4;
import app.databinding.StoryImageBinding;
import app.databinding.StoryInfoBinding;
import app.databinding.StoryItemBinding;
import app.databinding.StoryItemBinding2;
import app.databinding.StoryItemBinding4;
import app.databinding.StoryItemBinding5;
import app.databinding.StoryItemBinding6;
import app.databinding.StoryPageBinding2;
import app.databinding.TableOfContentBinding;
import app.databinding.TableOfContentsBinding;
import app.databinding.TextBlockBinding2;
import app.databinding.ThemeBinding2;
import app.databinding.ThemeCardBinding;
import app.databinding.ThemeItemBinding;
import app.databinding.ThemesBlockBinding2;
import app.databinding.ThemesBlockBindingImpl;
import app.databinding.TitleButtonBinding;
import app.databinding.TitleDescriptionBindingImpl;
import app.databinding.TitleListBinding3;
import app.databinding.TitleListBinding4;
import app.databinding.TitleListBinding5;
import app.databinding.TitleListBinding;
import app.databinding.TitleListItemBinding;
import app.databinding.TocBinding;
import app.databinding.IconTitleBindingImpl;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.TopBarBinding;
import app.databinding.TwoButtonBinding;
import app.databinding.UnknownBlockBinding2;
import app.databinding.VideoBinding;
import app.databinding.VideoBlockBinding;
import app.databinding.VideosBlockBinding2;
import app.databinding.ViewModelButtonsBindingImpl;
import app.databinding.WebPageBinding2;
import app.databinding.WebViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. It declares no instance fields, so every
 * lookup works only from the static table and the tag carried by the view. One instance can
 * therefore serve any number of calls, and two instances always give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense local numbers for the layouts this mapper binds, assigned from 1 to 137 in the
   * alphabetical order of the layout file names. Zero is never assigned, because
   * SparseIntArray.get returns 0 for a missing key, so 0 has to mean "not handled here". The
   * number also decides which bind method runs: 1–50, 51–100 and 101–137 each go to their own
   * method below.
   */
  private static final int LAYOUT_ACCOUNTCREATEDFRAGMENT = 1;
  private static final int LAYOUT_ACCOUNTCREATEDFRAGMENTCONTAINER = 2;
  private static final int LAYOUT_ACTIVITYREADER = 3;
  private static final int LAYOUT_ADDENTITLEMENTFRAGMENT = 4;
  private static final int LAYOUT_ADDENTITLEMENTFRAGMENTCONTAINER = 5;
  private static final int LAYOUT_ANNUALGRIDACTIVITY = 6;
  private static final int LAYOUT_AUTHORDETAILACTIVITY = 7;
  private static final int LAYOUT_AUTHORDETAILHEADER = 8;
  private static final int LAYOUT_AUTHORLISTACTIVITY = 9;
  private static final int LAYOUT_BLOCKANNUAL = 10;
  private static final int LAYOUT_BLOCKANNUALPAGEHEADER = 11;
  private static final int LAYOUT_BLOCKANNUALS = 12;
  private static final int LAYOUT_BLOCKANNUALSGRID = 13;
  private static final int LAYOUT_BLOCKANNUALSITEM = 14;
  private static final int LAYOUT_BLOCKARTICLES = 15;
  private static final int LAYOUT_BLOCKARTICLESGRIDITEM = 16;
  private static final int LAYOUT_BLOCKARTICLESITEM = 17;
  private static final int LAYOUT_BLOCKAUTHORS = 18;
  private static final int LAYOUT_BLOCKAUTHORSGRID = 19;
  private static final int LAYOUT_BLOCKAUTHORSGRIDITEM = 20;
  private static final int LAYOUT_BLOCKAUTHORSITEM = 21;
  private static final int LAYOUT_BLOCKBANNER = 22;
  private static final int LAYOUT_BLOCKBANNERARTICLE = 23;
  private static final int LAYOUT_BLOCKBANNERARTICLEITEM = 24;
  private static final int LAYOUT_BLOCKBANNERAUTHOR = 25;
  private static final int LAYOUT_BLOCKBANNERCHARACTER = 26;
  private static final int LAYOUT_BLOCKBANNERITEM = 27;
  private static final int LAYOUT_BLOCKBANNERSMALL = 28;
  private static final int LAYOUT_BLOCKBANNERSMALLITEM = 29;
  private static final int LAYOUT_BLOCKBANNERTHEME = 30;
  private static final int LAYOUT_BLOCKBANNERWIDE = 31;
  private static final int LAYOUT_BLOCKCHARACTERS = 32;
  private static final int LAYOUT_BLOCKCHARACTERSGRID = 33;
  private static final int LAYOUT_BLOCKCHARACTERSGRIDITEM = 34;
  private static final int LAYOUT_BLOCKCHARACTERSITEM = 35;
  private static final int LAYOUT_BLOCKCHARACTERSITEMBUTTON = 36;
  private static final int LAYOUT_BLOCKEMPTY = 37;
  private static final int LAYOUT_BLOCKISSUES = 38;
  private static final int LAYOUT_BLOCKISSUESGRID = 39;
  private static final int LAYOUT_BLOCKISSUESGRIDITEM = 40;
  private static final int LAYOUT_BLOCKISSUESITEM = 41;
  private static final int LAYOUT_BLOCKISSUESITEMBUTTON = 42;
  private static final int LAYOUT_BLOCKISSUESITEMLARGE = 43;
  private static final int LAYOUT_BLOCKNEWISSUES = 44;
  private static final int LAYOUT_BLOCKNUMBERTITLEBAR = 45;
  private static final int LAYOUT_BLOCKSTORIES = 46;
  private static final int LAYOUT_BLOCKSTORIESGRID = 47;
  private static final int LAYOUT_BLOCKSTORIESGRIDITEM = 48;
  private static final int LAYOUT_BLOCKSTORIESITEM = 49;
  /**
   * Last number of the first group. (50 - 1) / 50 is 0, so this layout is still handled by
   * bindLayouts1To50. Number 51 gives 50 / 50 = 1 and moves to the next method.
   */
  private static final int LAYOUT_BLOCKSTORIESITEMHORIZONTAL = 50;
  /**
   * First number handled by bindLayouts51To100. If a new layout is inserted earlier in the
   * alphabetical list, this number and every later one shift up by one. A layout can then cross a
   * group boundary, so its case must move to the method that now covers its number.
   */
  private static final int LAYOUT_BLOCKSTORYPAGESGRIDITEM = 51;
  private static final int LAYOUT_BLOCKTEXT = 52;
  private static final int LAYOUT_BLOCKTHEMES = 53;
  private static final int LAYOUT_BLOCKTHEMESGRID = 54;
  private static final int LAYOUT_BLOCKTHEMESGRIDITEM = 55;
  private static final int LAYOUT_BLOCKTHEMESITEM = 56;
  private static final int LAYOUT_BLOCKTITLEBAR = 57;
  private static final int LAYOUT_BLOCKUNKNOWN = 58;
  private static final int LAYOUT_BLOCKVIDEOS = 59;
  private static final int LAYOUT_BLOCKVIDEOSGRIDITEM = 60;
  private static final int LAYOUT_BLOCKVIDEOSITEM = 61;
  private static final int LAYOUT_BLOCKWEBVIEW = 62;
  private static final int LAYOUT_BOTTOMNAVIGATION = 63;
  private static final int LAYOUT_BROWSEFRAGMENT = 64;
  private static final int LAYOUT_BROWSEMAGAZINESFRAGMENT = 65;
  private static final int LAYOUT_BROWSEPOCKETBOOKFRAGMENT = 66;
  private static final int LAYOUT_BROWSESTORIESFRAGMENT = 67;
  private static final int LAYOUT_CHARACTERDETAILACTIVITY = 68;
  private static final int LAYOUT_CHARACTERDETAILHEADER = 69;
  private static final int LAYOUT_CHARACTERLISTACTIVITY = 70;
  private static final int LAYOUT_CREATEACCOUNTFRAGMENT = 71;
  private static final int LAYOUT_CUSTOMTOAST = 72;
  private static final int LAYOUT_ENTITLEMENTERRORFRAGMENT = 73;
  private static final int LAYOUT_ENTITLEMENTERRORFRAGMENTCONTAINER = 74;
  private static final int LAYOUT_FAVORITESACTIVITY = 75;
  private static final int LAYOUT_FILTERACTIVITY = 76;
  private static final int LAYOUT_FILTEROPTIONROW = 77;
  private static final int LAYOUT_FORCEDLOGOUTFRAGMENT = 78;
  private static final int LAYOUT_FRAGMENTFAVORITES = 79;
  private static final int LAYOUT_FRAGMENTFEEDBACK = 80;
  private static final int LAYOUT_FRAGMENTFEEDBACKNEGATIVE = 81;
  private static final int LAYOUT_FRAGMENTFEEDBACKPOSITIVE = 82;
  private static final int LAYOUT_FRAGMENTOWN = 83;
  private static final int LAYOUT_FRAGMENTSTORYINFO = 84;
  private static final int LAYOUT_FRONTPAGEFRAGMENT = 85;
  private static final int LAYOUT_ISSUEGRIDACTIVITY = 86;
  private static final int LAYOUT_ISSUETABLEOFCONTENTACTIVITY = 87;
  private static final int LAYOUT_ISSUETABLEOFCONTENTFRAGMENT = 88;
  private static final int LAYOUT_ISSUETABLEOFCONTENTHEADER = 89;
  private static final int LAYOUT_ISSUETABLEOFCONTENTHEADERTITLE = 90;
  private static final int LAYOUT_ITEMSINGLETEXTLINEROW = 91;
  private static final int LAYOUT_ITEMSINGLETEXTLINEROW2 = 92;
  private static final int LAYOUT_MAINACTIVITY = 93;
  private static final int LAYOUT_NETWORKCONNECTIONERRORFRAGMENT = 94;
  private static final int LAYOUT_NETWORKCONNECTIONMISSING = 95;
  private static final int LAYOUT_NETWORKCONNECTIONMISSINGFULL = 96;
  private static final int LAYOUT_ONBOARDINGACTIVITY = 97;
  private static final int LAYOUT_ONBOARDINGLOGGEDINENDFRAGMENT = 98;
  private static final int LAYOUT_ONBOARDINGLOGGEDINENDFRAGMENTCONTAINER = 99;
  /**
   * Highest number of the second group. (100 - 1) / 50 = 1 keeps it in bindLayouts51To100.
   */
  private static final int LAYOUT_ONBOARDINGMONTHFREEFRAGMENT = 100;
  /**
   * Opens the third group. (101 - 1) / 50 = 2 selects bindLayouts101To137.
   */
  private static final int LAYOUT_ONBOARDINGMONTHFREEFRAGMENTCONTAINER = 101;
  private static final int LAYOUT_ONBOARDINGNOTLOGGEDINENDFRAGMENT = 102;
  private static final int LAYOUT_ONBOARDINGNOTLOGGEDINENDFRAGMENTCONTAINER = 103;
  private static final int LAYOUT_ONBOARDINGNOTIFICATIONSFRAGMENT = 104;
  private static final int LAYOUT_ONBOARDINGNOTIFICATIONSFRAGMENTCONTAINER = 105;
  private static final int LAYOUT_ONBOARDINGSTARTFRAGMENT = 106;
  private static final int LAYOUT_ONBOARDINGSTARTFRAGMENTCONTAINER = 107;
  private static final int LAYOUT_ONBOARDINGSTARTLINKS = 108;
  private static final int LAYOUT_ONBOARDINGWEBFRAGMENT = 109;
  private static final int LAYOUT_ORDERFROMSITEFRAGMENT = 110;
  private static final int LAYOUT_ORDERFROMSITEFRAGMENTCONTAINER = 111;
  private static final int LAYOUT_PAGECONTAINERACTIVITY = 112;
  private static final int LAYOUT_PAYWALLNOVALIDORDERFRAGMENT = 113;
  private static final int LAYOUT_PAYWALLNOVALIDORDERFRAGMENTCONTAINER = 114;
  private static final int LAYOUT_PAYWALLNOTLOGGEDINFRAGMENT = 115;
  private static final int LAYOUT_PAYWALLNOTLOGGEDINFRAGMENTCONTAINER = 116;
  private static final int LAYOUT_PRINTSUBSCRIBERFRAGMENT = 117;
  private static final int LAYOUT_PRINTSUBSCRIBERFRAGMENTCONTAINER = 118;
  private static final int LAYOUT_READENDISSUE = 119;
  private static final int LAYOUT_READENDSTORY = 120;
  private static final int LAYOUT_READPAGEFRAGMENT = 121;
  private static final int LAYOUT_SEARCHFRAGMENT = 122;
  private static final int LAYOUT_SELECTIONACTIVITY = 123;
  private static final int LAYOUT_SELECTIONITEM = 124;
  private static final int LAYOUT_SETTINGSFRAGMENT = 125;
  private static final int LAYOUT_SORTDIALOGFRAGMENT = 126;
  private static final int LAYOUT_SORTDIALOGITEM = 127;
  private static final int LAYOUT_STORYGRIDITEM = 128;
  private static final int LAYOUT_TOOLBARREADERTOP = 129;
  private static final int LAYOUT_VIEWBOTTOMBARREADER = 130;
  /**
   * This number and the next one are matched in two places: in bindLayouts101To137 and in the
   * View[] overload of getDataBinder. Their binding classes are built from an array of root views
   * rather than a single view. A change to either layout's binding therefore has to be made in
   * both places.
   */
  private static final int LAYOUT_VIEWCOVERLISTITEM = 131;
  private static final int LAYOUT_VIEWCOVERLISTITEMSTORY = 132;
  private static final int LAYOUT_VIEWCUSTOMREVIEW = 133;
  private static final int LAYOUT_VIEWTOPBARREADER = 134;
  private static final int LAYOUT_VIEWTOPBARSEARCH = 135;
  private static final int LAYOUT_VOUCHERLOGINACTIVITY = 136;
  /**
   * Highest number in use. It equals the initial capacity given to layoutIdLookup and is the last
   * case of bindLayouts101To137. A layout numbered 138 would still land in group 2, since (138 -
   * 1) / 50 = 2. From 151 on the quotient reaches 3, which the dispatching switch has no case for,
   * so getDataBinder would return null for it.
   */
  private static final int LAYOUT_WEBACTIVITY = 137;

  /**
   * Maps R.layout resource ids to the local numbers above. The capacity of 137 matches the number
   * of puts in the static block, so filling it needs no growth. Looking up any other id returns 0,
   * and every method here treats 0 as a layout this mapper does not bind.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(137);

  static {
    // Each put pairs one layout resource with its local number, in the same alphabetical order as
    // the constants. R is used without an import, so it resolves to the R class of this package.
    // If a put is missing, the layout cannot be reached: getDataBinder returns null for it even
    // though its case exists.
    layoutIdLookup.put(R.layout.account_created_fragment, LAYOUT_ACCOUNTCREATEDFRAGMENT);
    layoutIdLookup.put(R.layout.account_created_fragment_container, LAYOUT_ACCOUNTCREATEDFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.activity_reader, LAYOUT_ACTIVITYREADER);
    layoutIdLookup.put(R.layout.add_entitlement_fragment, LAYOUT_ADDENTITLEMENTFRAGMENT);
    layoutIdLookup.put(R.layout.add_entitlement_fragment_container, LAYOUT_ADDENTITLEMENTFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.annual_grid_activity, LAYOUT_ANNUALGRIDACTIVITY);
    layoutIdLookup.put(R.layout.author_detail_activity, LAYOUT_AUTHORDETAILACTIVITY);
    layoutIdLookup.put(R.layout.author_detail_header, LAYOUT_AUTHORDETAILHEADER);
    layoutIdLookup.put(R.layout.author_list_activity, LAYOUT_AUTHORLISTACTIVITY);
    layoutIdLookup.put(R.layout.block_annual, LAYOUT_BLOCKANNUAL);
    layoutIdLookup.put(R.layout.block_annualpage_header, LAYOUT_BLOCKANNUALPAGEHEADER);
    layoutIdLookup.put(R.layout.block_annuals, LAYOUT_BLOCKANNUALS);
    layoutIdLookup.put(R.layout.block_annuals_grid, LAYOUT_BLOCKANNUALSGRID);
    layoutIdLookup.put(R.layout.block_annuals_item, LAYOUT_BLOCKANNUALSITEM);
    layoutIdLookup.put(R.layout.block_articles, LAYOUT_BLOCKARTICLES);
    layoutIdLookup.put(R.layout.block_articles_grid_item, LAYOUT_BLOCKARTICLESGRIDITEM);
    layoutIdLookup.put(R.layout.block_articles_item, LAYOUT_BLOCKARTICLESITEM);
    layoutIdLookup.put(R.layout.block_authors, LAYOUT_BLOCKAUTHORS);
    layoutIdLookup.put(R.layout.block_authors_grid, LAYOUT_BLOCKAUTHORSGRID);
    layoutIdLookup.put(R.layout.block_authors_grid_item, LAYOUT_BLOCKAUTHORSGRIDITEM);
    layoutIdLookup.put(R.layout.block_authors_item, LAYOUT_BLOCKAUTHORSITEM);
    layoutIdLookup.put(R.layout.block_banner, LAYOUT_BLOCKBANNER);
    layoutIdLookup.put(R.layout.block_banner_article, LAYOUT_BLOCKBANNERARTICLE);
    layoutIdLookup.put(R.layout.block_banner_article_item, LAYOUT_BLOCKBANNERARTICLEITEM);
    layoutIdLookup.put(R.layout.block_banner_author, LAYOUT_BLOCKBANNERAUTHOR);
    layoutIdLookup.put(R.layout.block_banner_character, LAYOUT_BLOCKBANNERCHARACTER);
    layoutIdLookup.put(R.layout.block_banner_item, LAYOUT_BLOCKBANNERITEM);
    layoutIdLookup.put(R.layout.block_banner_small, LAYOUT_BLOCKBANNERSMALL);
    layoutIdLookup.put(R.layout.block_banner_small_item, LAYOUT_BLOCKBANNERSMALLITEM);
    layoutIdLookup.put(R.layout.block_banner_theme, LAYOUT_BLOCKBANNERTHEME);
    layoutIdLookup.put(R.layout.block_banner_wide, LAYOUT_BLOCKBANNERWIDE);
    layoutIdLookup.put(R.layout.block_characters, LAYOUT_BLOCKCHARACTERS);
    layoutIdLookup.put(R.layout.block_characters_grid, LAYOUT_BLOCKCHARACTERSGRID);
    layoutIdLookup.put(R.layout.block_characters_grid_item, LAYOUT_BLOCKCHARACTERSGRIDITEM);
    layoutIdLookup.put(R.layout.block_characters_item, LAYOUT_BLOCKCHARACTERSITEM);
    layoutIdLookup.put(R.layout.block_characters_item_button, LAYOUT_BLOCKCHARACTERSITEMBUTTON);
    layoutIdLookup.put(R.layout.block_empty, LAYOUT_BLOCKEMPTY);
    layoutIdLookup.put(R.layout.block_issues, LAYOUT_BLOCKISSUES);
    layoutIdLookup.put(R.layout.block_issues_grid, LAYOUT_BLOCKISSUESGRID);
    layoutIdLookup.put(R.layout.block_issues_grid_item, LAYOUT_BLOCKISSUESGRIDITEM);
    layoutIdLookup.put(R.layout.block_issues_item, LAYOUT_BLOCKISSUESITEM);
    layoutIdLookup.put(R.layout.block_issues_item_button, LAYOUT_BLOCKISSUESITEMBUTTON);
    layoutIdLookup.put(R.layout.block_issues_item_large, LAYOUT_BLOCKISSUESITEMLARGE);
    layoutIdLookup.put(R.layout.block_new_issues, LAYOUT_BLOCKNEWISSUES);
    layoutIdLookup.put(R.layout.block_number_titlebar, LAYOUT_BLOCKNUMBERTITLEBAR);
    layoutIdLookup.put(R.layout.block_stories, LAYOUT_BLOCKSTORIES);
    layoutIdLookup.put(R.layout.block_stories_grid, LAYOUT_BLOCKSTORIESGRID);
    layoutIdLookup.put(R.layout.block_stories_grid_item, LAYOUT_BLOCKSTORIESGRIDITEM);
    layoutIdLookup.put(R.layout.block_stories_item, LAYOUT_BLOCKSTORIESITEM);
    layoutIdLookup.put(R.layout.block_stories_item_horizontal, LAYOUT_BLOCKSTORIESITEMHORIZONTAL);
    layoutIdLookup.put(R.layout.block_story_pages_grid_item, LAYOUT_BLOCKSTORYPAGESGRIDITEM);
    layoutIdLookup.put(R.layout.block_text, LAYOUT_BLOCKTEXT);
    layoutIdLookup.put(R.layout.block_themes, LAYOUT_BLOCKTHEMES);
    layoutIdLookup.put(R.layout.block_themes_grid, LAYOUT_BLOCKTHEMESGRID);
    layoutIdLookup.put(R.layout.block_themes_grid_item, LAYOUT_BLOCKTHEMESGRIDITEM);
    layoutIdLookup.put(R.layout.block_themes_item, LAYOUT_BLOCKTHEMESITEM);
    layoutIdLookup.put(R.layout.block_titlebar, LAYOUT_BLOCKTITLEBAR);
    layoutIdLookup.put(R.layout.block_unknown, LAYOUT_BLOCKUNKNOWN);
    layoutIdLookup.put(R.layout.block_videos, LAYOUT_BLOCKVIDEOS);
    layoutIdLookup.put(R.layout.block_videos_grid_item, LAYOUT_BLOCKVIDEOSGRIDITEM);
    layoutIdLookup.put(R.layout.block_videos_item, LAYOUT_BLOCKVIDEOSITEM);
    layoutIdLookup.put(R.layout.block_webview, LAYOUT_BLOCKWEBVIEW);
    layoutIdLookup.put(R.layout.bottom_navigation, LAYOUT_BOTTOMNAVIGATION);
    layoutIdLookup.put(R.layout.browse_fragment, LAYOUT_BROWSEFRAGMENT);
    layoutIdLookup.put(R.layout.browse_magazines_fragment, LAYOUT_BROWSEMAGAZINESFRAGMENT);
    layoutIdLookup.put(R.layout.browse_pocketbook_fragment, LAYOUT_BROWSEPOCKETBOOKFRAGMENT);
    layoutIdLookup.put(R.layout.browse_stories_fragment, LAYOUT_BROWSESTORIESFRAGMENT);
    layoutIdLookup.put(R.layout.character_detail_activity, LAYOUT_CHARACTERDETAILACTIVITY);
    layoutIdLookup.put(R.layout.character_detail_header, LAYOUT_CHARACTERDETAILHEADER);
    layoutIdLookup.put(R.layout.character_list_activity, LAYOUT_CHARACTERLISTACTIVITY);
    layoutIdLookup.put(R.layout.create_account_fragment, LAYOUT_CREATEACCOUNTFRAGMENT);
    layoutIdLookup.put(R.layout.custom_toast, LAYOUT_CUSTOMTOAST);
    layoutIdLookup.put(R.layout.entitlement_error_fragment, LAYOUT_ENTITLEMENTERRORFRAGMENT);
    layoutIdLookup.put(R.layout.entitlement_error_fragment_container, LAYOUT_ENTITLEMENTERRORFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.favorites_activity, LAYOUT_FAVORITESACTIVITY);
    layoutIdLookup.put(R.layout.filter_activity, LAYOUT_FILTERACTIVITY);
    layoutIdLookup.put(R.layout.filter_option_row, LAYOUT_FILTEROPTIONROW);
    layoutIdLookup.put(R.layout.forced_logout_fragment, LAYOUT_FORCEDLOGOUTFRAGMENT);
    layoutIdLookup.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    layoutIdLookup.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    layoutIdLookup.put(R.layout.fragment_feedback_negative, LAYOUT_FRAGMENTFEEDBACKNEGATIVE);
    layoutIdLookup.put(R.layout.fragment_feedback_positive, LAYOUT_FRAGMENTFEEDBACKPOSITIVE);
    layoutIdLookup.put(R.layout.fragment_own, LAYOUT_FRAGMENTOWN);
    layoutIdLookup.put(R.layout.fragment_story_info, LAYOUT_FRAGMENTSTORYINFO);
    layoutIdLookup.put(R.layout.front_page_fragment, LAYOUT_FRONTPAGEFRAGMENT);
    layoutIdLookup.put(R.layout.issue_grid_activity, LAYOUT_ISSUEGRIDACTIVITY);
    layoutIdLookup.put(R.layout.issue_table_of_content_activity, LAYOUT_ISSUETABLEOFCONTENTACTIVITY);
    layoutIdLookup.put(R.layout.issue_table_of_content_fragment, LAYOUT_ISSUETABLEOFCONTENTFRAGMENT);
    layoutIdLookup.put(R.layout.issue_table_of_content_header, LAYOUT_ISSUETABLEOFCONTENTHEADER);
    layoutIdLookup.put(R.layout.issue_table_of_content_header_title, LAYOUT_ISSUETABLEOFCONTENTHEADERTITLE);
    // item_single_text_line_row and item_single_text_line_row2 are separate resources. Each gets
    // its own number, 91 and 92, and later its own case.
    layoutIdLookup.put(R.layout.item_single_text_line_row, LAYOUT_ITEMSINGLETEXTLINEROW);
    layoutIdLookup.put(R.layout.item_single_text_line_row2, LAYOUT_ITEMSINGLETEXTLINEROW2);
    layoutIdLookup.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    layoutIdLookup.put(R.layout.network_connection_error_fragment, LAYOUT_NETWORKCONNECTIONERRORFRAGMENT);
    layoutIdLookup.put(R.layout.network_connection_missing, LAYOUT_NETWORKCONNECTIONMISSING);
    layoutIdLookup.put(R.layout.network_connection_missing_full, LAYOUT_NETWORKCONNECTIONMISSINGFULL);
    layoutIdLookup.put(R.layout.onboarding_activity, LAYOUT_ONBOARDINGACTIVITY);
    layoutIdLookup.put(R.layout.onboarding_logged_in_end_fragment, LAYOUT_ONBOARDINGLOGGEDINENDFRAGMENT);
    layoutIdLookup.put(R.layout.onboarding_logged_in_end_fragment_container, LAYOUT_ONBOARDINGLOGGEDINENDFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.onboarding_month_free_fragment, LAYOUT_ONBOARDINGMONTHFREEFRAGMENT);
    layoutIdLookup.put(R.layout.onboarding_month_free_fragment_container, LAYOUT_ONBOARDINGMONTHFREEFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.onboarding_not_logged_in_end_fragment, LAYOUT_ONBOARDINGNOTLOGGEDINENDFRAGMENT);
    layoutIdLookup.put(R.layout.onboarding_not_logged_in_end_fragment_container, LAYOUT_ONBOARDINGNOTLOGGEDINENDFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.onboarding_notifications_fragment, LAYOUT_ONBOARDINGNOTIFICATIONSFRAGMENT);
    layoutIdLookup.put(R.layout.onboarding_notifications_fragment_container, LAYOUT_ONBOARDINGNOTIFICATIONSFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.onboarding_start_fragment, LAYOUT_ONBOARDINGSTARTFRAGMENT);
    layoutIdLookup.put(R.layout.onboarding_start_fragment_container, LAYOUT_ONBOARDINGSTARTFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.onboarding_start_links, LAYOUT_ONBOARDINGSTARTLINKS);
    layoutIdLookup.put(R.layout.onboarding_web_fragment, LAYOUT_ONBOARDINGWEBFRAGMENT);
    layoutIdLookup.put(R.layout.order_from_site_fragment, LAYOUT_ORDERFROMSITEFRAGMENT);
    layoutIdLookup.put(R.layout.order_from_site_fragment_container, LAYOUT_ORDERFROMSITEFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.page_container_activity, LAYOUT_PAGECONTAINERACTIVITY);
    layoutIdLookup.put(R.layout.paywall_no_valid_order_fragment, LAYOUT_PAYWALLNOVALIDORDERFRAGMENT);
    layoutIdLookup.put(R.layout.paywall_no_valid_order_fragment_container, LAYOUT_PAYWALLNOVALIDORDERFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.paywall_not_logged_in_fragment, LAYOUT_PAYWALLNOTLOGGEDINFRAGMENT);
    layoutIdLookup.put(R.layout.paywall_not_logged_in_fragment_container, LAYOUT_PAYWALLNOTLOGGEDINFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.print_subscriber_fragment, LAYOUT_PRINTSUBSCRIBERFRAGMENT);
    layoutIdLookup.put(R.layout.print_subscriber_fragment_container, LAYOUT_PRINTSUBSCRIBERFRAGMENTCONTAINER);
    layoutIdLookup.put(R.layout.read_end_issue, LAYOUT_READENDISSUE);
    layoutIdLookup.put(R.layout.read_end_story, LAYOUT_READENDSTORY);
    layoutIdLookup.put(R.layout.read_page_fragment, LAYOUT_READPAGEFRAGMENT);
    layoutIdLookup.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    layoutIdLookup.put(R.layout.selection_activity, LAYOUT_SELECTIONACTIVITY);
    layoutIdLookup.put(R.layout.selection_item, LAYOUT_SELECTIONITEM);
    layoutIdLookup.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    layoutIdLookup.put(R.layout.sort_dialog_fragment, LAYOUT_SORTDIALOGFRAGMENT);
    layoutIdLookup.put(R.layout.sort_dialog_item, LAYOUT_SORTDIALOGITEM);
    layoutIdLookup.put(R.layout.story_grid_item, LAYOUT_STORYGRIDITEM);
    layoutIdLookup.put(R.layout.toolbar_reader_top, LAYOUT_TOOLBARREADERTOP);
    layoutIdLookup.put(R.layout.view_bottombar_reader, LAYOUT_VIEWBOTTOMBARREADER);
    layoutIdLookup.put(R.layout.view_cover_list_item, LAYOUT_VIEWCOVERLISTITEM);
    layoutIdLookup.put(R.layout.view_cover_list_item_story, LAYOUT_VIEWCOVERLISTITEMSTORY);
    layoutIdLookup.put(R.layout.view_custom_review, LAYOUT_VIEWCUSTOMREVIEW);
    layoutIdLookup.put(R.layout.view_topbar_reader, LAYOUT_VIEWTOPBARREADER);
    layoutIdLookup.put(R.layout.view_topbar_search, LAYOUT_VIEWTOPBARSEARCH);
    layoutIdLookup.put(R.layout.voucher_login_activity, LAYOUT_VOUCHERLOGINACTIVITY);
    // Last put. Once the static block has run, the table holds 137 entries and from then on is
    // only read. Concurrent calls to the lookup methods therefore see the same contents.
    layoutIdLookup.put(R.layout.web_activity, LAYOUT_WEBACTIVITY);
  }

  /**
   * Handles local numbers 1 to 50. Each case tests the tag against the one or two folder variants
   * of its layout and returns a new binding built on the given component and view. A tag that
   * matches no variant throws IllegalArgumentException, naming the layout and the tag received.
   * The method keeps no reference to what it builds, so each call returns a fresh object.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    // The switch is on the local number, not the resource id, because layoutIdLookup has already
    // translated the id. Each case label is one of the constants declared at the top of the class.
    switch(localizedLayoutId) {
      // Two variants. The default folder gives AccountCreatedBinding. layout-sw720dp-land, which
      // Android picks when the smallest screen width is at least 720dp and the device is in
      // landscape, gives AccountCreatedBinding2. The two tag strings differ, so at most one test
      // can match, and the order of the checks does not change the result.
      case  LAYOUT_ACCOUNTCREATEDFRAGMENT: {
        if ("layout/account_created_fragment_0".equals(tag)) {
          return new AccountCreatedBinding(component, view);
        }
        if ("layout-sw720dp-land/account_created_fragment_0".equals(tag)) {
          return new AccountCreatedBinding2(component, view);
        }
        // Reached when the tag belongs to another layout or to a folder variant not listed here.
        // The message includes the received tag so the mismatch can be traced. For example, a root
        // tagged "layout/account_created_fragment_container_0" passed with this layout's id ends
        // here.
        throw new IllegalArgumentException("The tag for account_created_fragment is invalid. Received: " + tag);
      }
      // Only the default folder variant is accepted for this container layout. A tag from any
      // qualified folder, even for the same file name, throws.
      case  LAYOUT_ACCOUNTCREATEDFRAGMENTCONTAINER: {
        if ("layout/account_created_fragment_container_0".equals(tag)) {
          return new TitleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_created_fragment_container is invalid. Received: " + tag);
      }
      // The binding class name and the layout name do not have to match; ReaderBinding serves
      // activity_reader here. The tag string, not the class name, is what ties a case to its
      // layout.
      case  LAYOUT_ACTIVITYREADER: {
        if ("layout/activity_reader_0".equals(tag)) {
          return new ReaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reader is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDENTITLEMENTFRAGMENT: {
        if ("layout/add_entitlement_fragment_0".equals(tag)) {
          return new AddEntitlementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_entitlement_fragment is invalid. Received: " + tag);
      }
      // add_entitlement_fragment_container is bound by LoginFormBinding, a different class from
      // the AddEntitlementBinding used for add_entitlement_fragment just above.
      case  LAYOUT_ADDENTITLEMENTFRAGMENTCONTAINER: {
        if ("layout/add_entitlement_fragment_container_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_entitlement_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ANNUALGRIDACTIVITY: {
        if ("layout/annual_grid_activity_0".equals(tag)) {
          return new AnnualGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for annual_grid_activity is invalid. Received: " + tag);
      }
      // The class of the returned object depends on the configuration that inflated the view. The
      // default folder gives AuthorDetailBinding and layout-sw720dp-land gives
      // AuthorDetailBinding2. Both are returned as ViewDataBinding, so a caller that casts to one
      // of them fails with ClassCastException on a device that used the other folder.
      case  LAYOUT_AUTHORDETAILACTIVITY: {
        if ("layout/author_detail_activity_0".equals(tag)) {
          return new AuthorDetailBinding(component, view);
        }
        if ("layout-sw720dp-land/author_detail_activity_0".equals(tag)) {
          return new AuthorDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for author_detail_activity is invalid. Received: " + tag);
      }
      // author_detail_header is bound by AuthorDetailBinding3, a class distinct from both variants
      // of author_detail_activity above, although the names are alike.
      case  LAYOUT_AUTHORDETAILHEADER: {
        if ("layout/author_detail_header_0".equals(tag)) {
          return new AuthorDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for author_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHORLISTACTIVITY: {
        if ("layout/author_list_activity_0".equals(tag)) {
          return new AuthorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for author_list_activity is invalid. Received: " + tag);
      }
      // Numbers 10 to 14 cover the annual block layouts. Each has only its default folder variant,
      // so exactly one tag string is accepted per case.
      case  LAYOUT_BLOCKANNUAL: {
        if ("layout/block_annual_0".equals(tag)) {
          return new AnnualBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_annual is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKANNUALPAGEHEADER: {
        if ("layout/block_annualpage_header_0".equals(tag)) {
          return new AnnualPageHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_annualpage_header is invalid. Received: " + tag);
      }
      // A tag from a neighbouring layout does not match. For example, a root tagged
      // "layout/block_annuals_grid_0" passed with R.layout.block_annuals is looked up as 12. It
      // fails the test below and throws, even though that tag is valid for number 13.
      case  LAYOUT_BLOCKANNUALS: {
        if ("layout/block_annuals_0".equals(tag)) {
          return new AnnualsBlockBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for block_annuals is invalid. Received: " + tag);
      }
      // block_annuals_grid is bound by AnnualsBlockBinding, while block_annuals above uses
      // AnnualsBlockBinding3. Check the case, not the class name, when changing either.
      case  LAYOUT_BLOCKANNUALSGRID: {
        if ("layout/block_annuals_grid_0".equals(tag)) {
          return new AnnualsBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_annuals_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKANNUALSITEM: {
        if ("layout/block_annuals_item_0".equals(tag)) {
          return new AnnualItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_annuals_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKARTICLES: {
        if ("layout/block_articles_0".equals(tag)) {
          return new ArticlesBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_articles is invalid. Received: " + tag);
      }
      // block_articles_grid_item gets BlockArticlesBinding and block_articles_item gets
      // ArticleHeaderBinding. The two article item layouts therefore return unrelated binding
      // classes.
      case  LAYOUT_BLOCKARTICLESGRIDITEM: {
        if ("layout/block_articles_grid_item_0".equals(tag)) {
          return new BlockArticlesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_articles_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKARTICLESITEM: {
        if ("layout/block_articles_item_0".equals(tag)) {
          return new ArticleHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_articles_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKAUTHORS: {
        if ("layout/block_authors_0".equals(tag)) {
          return new AuthorsBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_authors is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKAUTHORSGRID: {
        if ("layout/block_authors_grid_0".equals(tag)) {
          return new AuthorsBlockBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for block_authors_grid is invalid. Received: " + tag);
      }
      // The first test matches the default folder and returns AuthorItemBinding. The second
      // matches layout-large, the folder Android uses for screens in the large size class, and
      // returns AuthorItemBinding2.
      case  LAYOUT_BLOCKAUTHORSGRIDITEM: {
        if ("layout/block_authors_grid_item_0".equals(tag)) {
          return new AuthorItemBinding(component, view);
        }
        if ("layout-large/block_authors_grid_item_0".equals(tag)) {
          return new AuthorItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_authors_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKAUTHORSITEM: {
        if ("layout/block_authors_item_0".equals(tag)) {
          return new ArtistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_authors_item is invalid. Received: " + tag);
      }
      // Numbers 22 to 31 are the banner layouts. Each accepts a single tag and builds its own
      // binding class. A tag carried over from one banner layout to another therefore always ends
      // in the exception rather than producing a binding of the wrong shape.
      case  LAYOUT_BLOCKBANNER: {
        if ("layout/block_banner_0".equals(tag)) {
          return new BlockBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKBANNERARTICLE: {
        if ("layout/block_banner_article_0".equals(tag)) {
          return new BannerBlockBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_article is invalid. Received: " + tag);
      }
      // block_banner_article_item uses BannerItemBinding3, block_banner_item uses
      // BannerItemBinding and block_banner_small_item uses BannerItemBinding2. The numeric
      // suffixes do not follow the order of the layouts.
      case  LAYOUT_BLOCKBANNERARTICLEITEM: {
        if ("layout/block_banner_article_item_0".equals(tag)) {
          return new BannerItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_article_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKBANNERAUTHOR: {
        if ("layout/block_banner_author_0".equals(tag)) {
          return new BannerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_author is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKBANNERCHARACTER: {
        if ("layout/block_banner_character_0".equals(tag)) {
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_character is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKBANNERITEM: {
        if ("layout/block_banner_item_0".equals(tag)) {
          return new BannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKBANNERSMALL: {
        if ("layout/block_banner_small_0".equals(tag)) {
          return new BannerBlockBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_small is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKBANNERSMALLITEM: {
        if ("layout/block_banner_small_item_0".equals(tag)) {
          return new BannerItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_small_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKBANNERTHEME: {
        if ("layout/block_banner_theme_0".equals(tag)) {
          return new BannerBlockBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKBANNERWIDE: {
        if ("layout/block_banner_wide_0".equals(tag)) {
          return new BannerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for block_banner_wide is invalid. Received: " + tag);
      }
      // Numbers 32 to 36 are the character block layouts. Only the grid item, number 34, has more
      // than one folder variant.
      case  LAYOUT_BLOCKCHARACTERS: {
        if ("layout/block_characters_0".equals(tag)) {
          return new CharactersBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_characters is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKCHARACTERSGRID: {
        if ("layout/block_characters_grid_0".equals(tag)) {
          return new CharactersBlockBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for block_characters_grid is invalid. Received: " + tag);
      }
      // Here the layout-large variant is tested before the default one, the reverse of the order
      // used for block_authors_grid_item. The strings are distinct, so either order returns the
      // same binding for a given tag.
      case  LAYOUT_BLOCKCHARACTERSGRIDITEM: {
        if ("layout-large/block_characters_grid_item_0".equals(tag)) {
          return new CharacterItemBinding(component, view);
        }
        if ("layout/block_characters_grid_item_0".equals(tag)) {
          return new CharacterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_characters_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKCHARACTERSITEM: {
        if ("layout/block_characters_item_0".equals(tag)) {
          return new CharacterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_characters_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKCHARACTERSITEMBUTTON: {
        if ("layout/block_characters_item_button_0".equals(tag)) {
          return new CharacterBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for block_characters_item_button is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKEMPTY: {
        if ("layout/block_empty_0".equals(tag)) {
          return new EmptyBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_empty is invalid. Received: " + tag);
      }
      // Numbers 38 to 43 cover the issue block layouts. Each has one default variant and its own
      // binding class, from IssuesBlockBinding2 for the block to IssueItemBinding5 for the large
      // item.
      case  LAYOUT_BLOCKISSUES: {
        if ("layout/block_issues_0".equals(tag)) {
          return new IssuesBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_issues is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKISSUESGRID: {
        if ("layout/block_issues_grid_0".equals(tag)) {
          return new IssuesBlockBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for block_issues_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKISSUESGRIDITEM: {
        if ("layout/block_issues_grid_item_0".equals(tag)) {
          return new IssueItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for block_issues_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKISSUESITEM: {
        if ("layout/block_issues_item_0".equals(tag)) {
          return new IssueItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for block_issues_item is invalid. Received: " + tag);
      }
      // block_issues_item_button is the only issue layout here whose binding class is named
      // IssueBindingImpl. The other issue items use the numbered IssueItemBinding classes.
      case  LAYOUT_BLOCKISSUESITEMBUTTON: {
        if ("layout/block_issues_item_button_0".equals(tag)) {
          return new IssueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_issues_item_button is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKISSUESITEMLARGE: {
        if ("layout/block_issues_item_large_0".equals(tag)) {
          return new IssueItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for block_issues_item_large is invalid. Received: " + tag);
      }
      // Worked example: getDataBinder(component, view, R.layout.block_new_issues) finds 44 in the
      // table, and (44 - 1) / 50 = 0 sends it to this method. A tag of
      // "layout-sw720dp-land/block_new_issues_0" then yields IssuesBlockBinding4, while
      // "layout/block_new_issues_0" yields IssueBlockBinding.
      case  LAYOUT_BLOCKNEWISSUES: {
        if ("layout-sw720dp-land/block_new_issues_0".equals(tag)) {
          return new IssuesBlockBinding4(component, view);
        }
        if ("layout/block_new_issues_0".equals(tag)) {
          return new IssueBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_new_issues is invalid. Received: " + tag);
      }
      // block_number_titlebar is bound by BlockFilterBinding, whereas block_titlebar, number 57 in
      // the next method, uses BlockTitleBinding.
      case  LAYOUT_BLOCKNUMBERTITLEBAR: {
        if ("layout/block_number_titlebar_0".equals(tag)) {
          return new BlockFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_number_titlebar is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKSTORIES: {
        if ("layout/block_stories_0".equals(tag)) {
          return new StoriesBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_stories is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKSTORIESGRID: {
        if ("layout/block_stories_grid_0".equals(tag)) {
          return new StoriesBlockBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for block_stories_grid is invalid. Received: " + tag);
      }
      // For this layout the layout-large tag returns StoryItemBinding5 and the default tag returns
      // StoryItemBinding4. The large variant is checked first, which has no effect on the outcome.
      case  LAYOUT_BLOCKSTORIESGRIDITEM: {
        if ("layout-large/block_stories_grid_item_0".equals(tag)) {
          return new StoryItemBinding5(component, view);
        }
        if ("layout/block_stories_grid_item_0".equals(tag)) {
          return new StoryItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for block_stories_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKSTORIESITEM: {
        if ("layout/block_stories_item_0".equals(tag)) {
          return new StoryItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for block_stories_item is invalid. Received: " + tag);
      }
      // Number 50 is the last case of this method. Number 51 is handled in bindLayouts51To100, so
      // a new layout that shifts this one to 51 must have its case moved there.
      case  LAYOUT_BLOCKSTORIESITEMHORIZONTAL: {
        if ("layout/block_stories_item_horizontal_0".equals(tag)) {
          return new StoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_stories_item_horizontal is invalid. Received: " + tag);
      }
    }
    // With the table as filled in the static block, every number from 1 to 50 has a case above
    // that either returns or throws. This null is reached only when the method is given a number
    // outside that range, which getDataBinder's division by 50 does not do.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 and works in the same way as bindLayouts1To50. There is one
   * case per number, the tag decides between folder variants, and a tag that matches no variant
   * throws IllegalArgumentException carrying the tag.
   */
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // getDataBinder calls this only when (localizedLayoutId - 1) / 50 is 1, that is for 51 to 100.
    switch(localizedLayoutId) {
      // First case of the group. block_story_pages_grid_item (51) is bound by StoryImageBinding.
      case  LAYOUT_BLOCKSTORYPAGESGRIDITEM: {
        if ("layout/block_story_pages_grid_item_0".equals(tag)) {
          return new StoryImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_story_pages_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKTEXT: {
        if ("layout/block_text_0".equals(tag)) {
          return new TextBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_text is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKTHEMES: {
        if ("layout/block_themes_0".equals(tag)) {
          return new ThemesBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_themes is invalid. Received: " + tag);
      }
      // block_themes_grid returns ThemesBlockBindingImpl and block_themes returns
      // ThemesBlockBinding2. The theme block and its grid therefore share no binding class.
      case  LAYOUT_BLOCKTHEMESGRID: {
        if ("layout/block_themes_grid_0".equals(tag)) {
          return new ThemesBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_themes_grid is invalid. Received: " + tag);
      }
      // Same pattern as the other grid items. layout-large gives ThemeBinding2, the default folder
      // gives ThemeItemBinding, and a tag from any other folder throws.
      case  LAYOUT_BLOCKTHEMESGRIDITEM: {
        if ("layout-large/block_themes_grid_item_0".equals(tag)) {
          return new ThemeBinding2(component, view);
        }
        if ("layout/block_themes_grid_item_0".equals(tag)) {
          return new ThemeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_themes_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKTHEMESITEM: {
        if ("layout/block_themes_item_0".equals(tag)) {
          return new ThemeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_themes_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKTITLEBAR: {
        if ("layout/block_titlebar_0".equals(tag)) {
          return new BlockTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_titlebar is invalid. Received: " + tag);
      }
      // block_unknown is handled like any other layout. It still needs its exact default tag,
      // otherwise the call throws rather than falling back.
      case  LAYOUT_BLOCKUNKNOWN: {
        if ("layout/block_unknown_0".equals(tag)) {
          return new UnknownBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_unknown is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKVIDEOS: {
        if ("layout/block_videos_0".equals(tag)) {
          return new VideosBlockBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for block_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKVIDEOSGRIDITEM: {
        if ("layout/block_videos_grid_item_0".equals(tag)) {
          return new VideoBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_videos_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKVIDEOSITEM: {
        if ("layout/block_videos_item_0".equals(tag)) {
          return new VideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_videos_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKWEBVIEW: {
        if ("layout/block_webview_0".equals(tag)) {
          return new BlockWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for block_webview is invalid. Received: " + tag);
      }
      // bottom_navigation is bound by BottomBarBinding. BottomNavBinding belongs to
      // issue_table_of_content_activity further down, so when searching by class name, go by the
      // tag strings to find the right case.
      case  LAYOUT_BOTTOMNAVIGATION: {
        if ("layout/bottom_navigation_0".equals(tag)) {
          return new BottomBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_BROWSEFRAGMENT: {
        if ("layout/browse_fragment_0".equals(tag)) {
          return new BrowseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for browse_fragment is invalid. Received: " + tag);
      }
      // browse_magazines_fragment is bound by PlayerBinding and browse_pocketbook_fragment by
      // PocketbookSortBinding. The tag comparison is the only link between these layouts and their
      // classes.
      case  LAYOUT_BROWSEMAGAZINESFRAGMENT: {
        if ("layout/browse_magazines_fragment_0".equals(tag)) {
          return new PlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for browse_magazines_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BROWSEPOCKETBOOKFRAGMENT: {
        if ("layout/browse_pocketbook_fragment_0".equals(tag)) {
          return new PocketbookSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for browse_pocketbook_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BROWSESTORIESFRAGMENT: {
        if ("layout/browse_stories_fragment_0".equals(tag)) {
          return new BrowseStoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for browse_stories_fragment is invalid. Received: " + tag);
      }
      // The sw720dp-land tag is checked first and gives CharacterDetailBinding2. The default
      // folder gives CharacterDetailBinding. character_detail_header, just below, uses
      // CharacterDetailBinding3.
      case  LAYOUT_CHARACTERDETAILACTIVITY: {
        if ("layout-sw720dp-land/character_detail_activity_0".equals(tag)) {
          return new CharacterDetailBinding2(component, view);
        }
        if ("layout/character_detail_activity_0".equals(tag)) {
          return new CharacterDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for character_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARACTERDETAILHEADER: {
        if ("layout/character_detail_header_0".equals(tag)) {
          return new CharacterDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for character_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARACTERLISTACTIVITY: {
        if ("layout/character_list_activity_0".equals(tag)) {
          return new CharacterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for character_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEACCOUNTFRAGMENT: {
        if ("layout/create_account_fragment_0".equals(tag)) {
          return new RegisterAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_account_fragment is invalid. Received: " + tag);
      }
      // custom_toast is bound by IconTitleBindingImpl. Like every case, it builds a new binding
      // for each call, so a view bound twice gets two separate binding objects.
      case  LAYOUT_CUSTOMTOAST: {
        if ("layout/custom_toast_0".equals(tag)) {
          return new IconTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toast is invalid. Received: " + tag);
      }
      // The error fragment and its container use unrelated classes: EntitlementErrorScreenBinding
      // for the fragment and CountersBinding for the container.
      case  LAYOUT_ENTITLEMENTERRORFRAGMENT: {
        if ("layout/entitlement_error_fragment_0".equals(tag)) {
          return new EntitlementErrorScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for entitlement_error_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ENTITLEMENTERRORFRAGMENTCONTAINER: {
        if ("layout/entitlement_error_fragment_container_0".equals(tag)) {
          return new CountersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for entitlement_error_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESACTIVITY: {
        if ("layout/favorites_activity_0".equals(tag)) {
          return new FavoritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for favorites_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERACTIVITY: {
        if ("layout/filter_activity_0".equals(tag)) {
          return new FilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTEROPTIONROW: {
        if ("layout/filter_option_row_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_option_row is invalid. Received: " + tag);
      }
      // forced_logout_fragment is bound by ErrorDialogBinding and has only the default folder
      // variant.
      case  LAYOUT_FORCEDLOGOUTFRAGMENT: {
        if ("layout/forced_logout_fragment_0".equals(tag)) {
          return new ErrorDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forced_logout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITES: {
        if ("layout/fragment_favorites_0".equals(tag)) {
          return new FavoritesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      // The three feedback layouts, numbers 80 to 82, each return a separate class.
      // FeedbackFormBinding serves fragment_feedback, FeedbackBinding the negative layout and
      // FeedbackBinding2 the positive one.
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FeedbackFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKNEGATIVE: {
        if ("layout/fragment_feedback_negative_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_negative is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKPOSITIVE: {
        if ("layout/fragment_feedback_positive_0".equals(tag)) {
          return new FeedbackBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_positive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOWN: {
        if ("layout/fragment_own_0".equals(tag)) {
          return new TitleListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORYINFO: {
        if ("layout/fragment_story_info_0".equals(tag)) {
          return new StoryInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story_info is invalid. Received: " + tag);
      }
      // front_page_fragment is bound by NotificationListBindingImpl; the class name is not derived
      // from the layout name.
      case  LAYOUT_FRONTPAGEFRAGMENT: {
        if ("layout/front_page_fragment_0".equals(tag)) {
          return new NotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for front_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ISSUEGRIDACTIVITY: {
        if ("layout/issue_grid_activity_0".equals(tag)) {
          return new IssueGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for issue_grid_activity is invalid. Received: " + tag);
      }
      // issue_table_of_content_activity returns BottomNavBinding. This is not the binding used for
      // bottom_navigation, which is BottomBarBinding.
      case  LAYOUT_ISSUETABLEOFCONTENTACTIVITY: {
        if ("layout/issue_table_of_content_activity_0".equals(tag)) {
          return new BottomNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for issue_table_of_content_activity is invalid. Received: " + tag);
      }
      // For this layout, sw720dp-land gives TableOfContentBinding and the default folder gives
      // TocBinding. Code that casts the result to one of them works only on devices that inflated
      // the matching folder.
      case  LAYOUT_ISSUETABLEOFCONTENTFRAGMENT: {
        if ("layout-sw720dp-land/issue_table_of_content_fragment_0".equals(tag)) {
          return new TableOfContentBinding(component, view);
        }
        if ("layout/issue_table_of_content_fragment_0".equals(tag)) {
          return new TocBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for issue_table_of_content_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ISSUETABLEOFCONTENTHEADER: {
        if ("layout/issue_table_of_content_header_0".equals(tag)) {
          return new IssueItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for issue_table_of_content_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ISSUETABLEOFCONTENTHEADERTITLE: {
        if ("layout/issue_table_of_content_header_title_0".equals(tag)) {
          return new TableOfContentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for issue_table_of_content_header_title is invalid. Received: " + tag);
      }
      // Numbers 91 and 92 are two separate row layouts. They return TitleListBinding3 and
      // TitleListItemBinding respectively, and neither accepts the other's tag.
      case  LAYOUT_ITEMSINGLETEXTLINEROW: {
        if ("layout/item_single_text_line_row_0".equals(tag)) {
          return new TitleListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_text_line_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSINGLETEXTLINEROW2: {
        if ("layout/item_single_text_line_row2_0".equals(tag)) {
          return new TitleListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_text_line_row2 is invalid. Received: " + tag);
      }
      // main_activity is bound by MainSearchBinding and has a single variant.
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      // The three network layouts, 94 to 96, return NetworkErrorDialogBinding, SingleLinearBinding
      // and NetworkErrorBinding in that order.
      case  LAYOUT_NETWORKCONNECTIONERRORFRAGMENT: {
        if ("layout/network_connection_error_fragment_0".equals(tag)) {
          return new NetworkErrorDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for network_connection_error_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKCONNECTIONMISSING: {
        if ("layout/network_connection_missing_0".equals(tag)) {
          return new SingleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for network_connection_missing is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKCONNECTIONMISSINGFULL: {
        if ("layout/network_connection_missing_full_0".equals(tag)) {
          return new NetworkErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for network_connection_missing_full is invalid. Received: " + tag);
      }
      // onboarding_activity returns OnboardingBindingImpl. OnboardingBinding without the suffix
      // belongs to the default variant of onboarding_logged_in_end_fragment below.
      case  LAYOUT_ONBOARDINGACTIVITY: {
        if ("layout/onboarding_activity_0".equals(tag)) {
          return new OnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_activity is invalid. Received: " + tag);
      }
      // sw720dp-land gives OnboardingLoggedInEndBinding and the default folder gives
      // OnboardingBinding. As in the other two-variant cases, the result's runtime class follows
      // the folder the view was inflated from.
      case  LAYOUT_ONBOARDINGLOGGEDINENDFRAGMENT: {
        if ("layout-sw720dp-land/onboarding_logged_in_end_fragment_0".equals(tag)) {
          return new OnboardingLoggedInEndBinding(component, view);
        }
        if ("layout/onboarding_logged_in_end_fragment_0".equals(tag)) {
          return new OnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_logged_in_end_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGLOGGEDINENDFRAGMENTCONTAINER: {
        if ("layout/onboarding_logged_in_end_fragment_container_0".equals(tag)) {
          return new TitleListBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_logged_in_end_fragment_container is invalid. Received: " + tag);
      }
      // Number 100, the last of this method. OnboardingMonthFreeBinding2 is returned for the
      // sw720dp-land tag and OnboardingMonthFreeBinding for the default tag. Its container, number
      // 101, is handled in the next method.
      case  LAYOUT_ONBOARDINGMONTHFREEFRAGMENT: {
        if ("layout-sw720dp-land/onboarding_month_free_fragment_0".equals(tag)) {
          return new OnboardingMonthFreeBinding2(component, view);
        }
        if ("layout/onboarding_month_free_fragment_0".equals(tag)) {
          return new OnboardingMonthFreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_month_free_fragment is invalid. Received: " + tag);
      }
    }
    // Every number from 51 to 100 has a case above that returns or throws. This null is returned
    // only for a number outside the range, which getDataBinder does not pass here.
    return null;
  }

  /**
   * Handles local numbers 101 to 137, the last group. getDataBinder reaches it when
   * (localizedLayoutId - 1) / 50 is 2. It follows the same rules as the other two bind methods.
   */
  private final ViewDataBinding bindLayouts101To137(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of this group. The month-free container (101) is bound by TitleListBinding,
      // while its fragment, 100, stays in bindLayouts51To100.
      case  LAYOUT_ONBOARDINGMONTHFREEFRAGMENTCONTAINER: {
        if ("layout/onboarding_month_free_fragment_container_0".equals(tag)) {
          return new TitleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_month_free_fragment_container is invalid. Received: " + tag);
      }
      // For the not-logged-in end fragment, sw720dp-land gives OnboardingNotLoggedInBinding and
      // the default folder gives OnboardingNotLoggedInEndBinding.
      case  LAYOUT_ONBOARDINGNOTLOGGEDINENDFRAGMENT: {
        if ("layout-sw720dp-land/onboarding_not_logged_in_end_fragment_0".equals(tag)) {
          return new OnboardingNotLoggedInBinding(component, view);
        }
        if ("layout/onboarding_not_logged_in_end_fragment_0".equals(tag)) {
          return new OnboardingNotLoggedInEndBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_not_logged_in_end_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGNOTLOGGEDINENDFRAGMENTCONTAINER: {
        if ("layout/onboarding_not_logged_in_end_fragment_container_0".equals(tag)) {
          return new ArticleActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_not_logged_in_end_fragment_container is invalid. Received: " + tag);
      }
      // Both notification variants have their own class, and the container, number 105, uses a
      // third class, BoardingNotificationsBinding.
      case  LAYOUT_ONBOARDINGNOTIFICATIONSFRAGMENT: {
        if ("layout-sw720dp-land/onboarding_notifications_fragment_0".equals(tag)) {
          return new OnboardingNotificationsBinding2(component, view);
        }
        if ("layout/onboarding_notifications_fragment_0".equals(tag)) {
          return new OnboardingNotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_notifications_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGNOTIFICATIONSFRAGMENTCONTAINER: {
        if ("layout/onboarding_notifications_fragment_container_0".equals(tag)) {
          return new BoardingNotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_notifications_fragment_container is invalid. Received: " + tag);
      }
      // onboarding_start_fragment has two variants and its container has a single one served by
      // OnboardingStartBinding3. The three OnboardingStartBinding classes are therefore spread
      // over two layouts.
      case  LAYOUT_ONBOARDINGSTARTFRAGMENT: {
        if ("layout-sw720dp-land/onboarding_start_fragment_0".equals(tag)) {
          return new OnboardingStartBinding2(component, view);
        }
        if ("layout/onboarding_start_fragment_0".equals(tag)) {
          return new OnboardingStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_start_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGSTARTFRAGMENTCONTAINER: {
        if ("layout/onboarding_start_fragment_container_0".equals(tag)) {
          return new OnboardingStartBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_start_fragment_container is invalid. Received: " + tag);
      }
      // The only case with a layout-w360dp variant, which Android selects when the available width
      // is at least 360dp. The default folder yields ViewModelButtonsBindingImpl and the w360dp
      // folder yields TwoButtonBinding.
      case  LAYOUT_ONBOARDINGSTARTLINKS: {
        if ("layout/onboarding_start_links_0".equals(tag)) {
          return new ViewModelButtonsBindingImpl(component, view);
        }
        if ("layout-w360dp/onboarding_start_links_0".equals(tag)) {
          return new TwoButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_start_links is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGWEBFRAGMENT: {
        if ("layout/onboarding_web_fragment_0".equals(tag)) {
          return new WebPageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_web_fragment is invalid. Received: " + tag);
      }
      // For order_from_site_fragment, sw720dp-land gives OrderFromSiteBinding and the default
      // folder gives OrderFromSiteFragmentBinding. Its container, number 111, uses
      // ListItemBinding.
      case  LAYOUT_ORDERFROMSITEFRAGMENT: {
        if ("layout-sw720dp-land/order_from_site_fragment_0".equals(tag)) {
          return new OrderFromSiteBinding(component, view);
        }
        if ("layout/order_from_site_fragment_0".equals(tag)) {
          return new OrderFromSiteFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_from_site_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERFROMSITEFRAGMENTCONTAINER: {
        if ("layout/order_from_site_fragment_container_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_from_site_fragment_container is invalid. Received: " + tag);
      }
      // page_container_activity is bound by ReadingPageBinding. read_page_fragment, number 121,
      // uses ReadPageFragmentBinding instead.
      case  LAYOUT_PAGECONTAINERACTIVITY: {
        if ("layout/page_container_activity_0".equals(tag)) {
          return new ReadingPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for page_container_activity is invalid. Received: " + tag);
      }
      // In this paywall case sw720dp-land is tested first and gives PaywallHeaderBinding. The next
      // paywall case tests the default folder first. Since the tags are distinct, the order of the
      // tests does not matter in either case.
      case  LAYOUT_PAYWALLNOVALIDORDERFRAGMENT: {
        if ("layout-sw720dp-land/paywall_no_valid_order_fragment_0".equals(tag)) {
          return new PaywallHeaderBinding(component, view);
        }
        if ("layout/paywall_no_valid_order_fragment_0".equals(tag)) {
          return new PaywallNoValidOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for paywall_no_valid_order_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYWALLNOVALIDORDERFRAGMENTCONTAINER: {
        if ("layout/paywall_no_valid_order_fragment_container_0".equals(tag)) {
          return new DialogButtonsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for paywall_no_valid_order_fragment_container is invalid. Received: " + tag);
      }
      // The default folder gives PaywallNotLoggedInBinding and sw720dp-land gives PaywallBinding.
      // The container, number 116, uses ActionBarBinding.
      case  LAYOUT_PAYWALLNOTLOGGEDINFRAGMENT: {
        if ("layout/paywall_not_logged_in_fragment_0".equals(tag)) {
          return new PaywallNotLoggedInBinding(component, view);
        }
        if ("layout-sw720dp-land/paywall_not_logged_in_fragment_0".equals(tag)) {
          return new PaywallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for paywall_not_logged_in_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYWALLNOTLOGGEDINFRAGMENTCONTAINER: {
        if ("layout/paywall_not_logged_in_fragment_container_0".equals(tag)) {
          return new ActionBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for paywall_not_logged_in_fragment_container is invalid. Received: " + tag);
      }
      // print_subscriber_fragment has a default and an sw720dp-land variant. Its container, 118,
      // is bound by TitleDescriptionBindingImpl.
      case  LAYOUT_PRINTSUBSCRIBERFRAGMENT: {
        if ("layout/print_subscriber_fragment_0".equals(tag)) {
          return new PrintSubscriberBinding(component, view);
        }
        if ("layout-sw720dp-land/print_subscriber_fragment_0".equals(tag)) {
          return new PrintSubscriberBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for print_subscriber_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRINTSUBSCRIBERFRAGMENTCONTAINER: {
        if ("layout/print_subscriber_fragment_container_0".equals(tag)) {
          return new TitleDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for print_subscriber_fragment_container is invalid. Received: " + tag);
      }
      // The two end-of-reading layouts use IssueDetailBinding for read_end_issue and
      // StoryPageBinding2 for read_end_story.
      case  LAYOUT_READENDISSUE: {
        if ("layout/read_end_issue_0".equals(tag)) {
          return new IssueDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_end_issue is invalid. Received: " + tag);
      }
      case  LAYOUT_READENDSTORY: {
        if ("layout/read_end_story_0".equals(tag)) {
          return new StoryPageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for read_end_story is invalid. Received: " + tag);
      }
      case  LAYOUT_READPAGEFRAGMENT: {
        if ("layout/read_page_fragment_0".equals(tag)) {
          return new ReadPageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for read_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFRAGMENT: {
        if ("layout/search_fragment_0".equals(tag)) {
          return new PageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
      }
      // selection_activity and selection_item, 123 and 124, use SelectionBinding and
      // SelectionItemBinding2. The sort dialog pair, 126 and 127, uses SortDialogBinding and
      // SelectableButtonBinding.
      case  LAYOUT_SELECTIONACTIVITY: {
        if ("layout/selection_activity_0".equals(tag)) {
          return new SelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTIONITEM: {
        if ("layout/selection_item_0".equals(tag)) {
          return new SelectionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSFRAGMENT: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SORTDIALOGFRAGMENT: {
        if ("layout/sort_dialog_fragment_0".equals(tag)) {
          return new SortDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SORTDIALOGITEM: {
        if ("layout/sort_dialog_item_0".equals(tag)) {
          return new SelectableButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STORYGRIDITEM: {
        if ("layout/story_grid_item_0".equals(tag)) {
          return new StoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for story_grid_item is invalid. Received: " + tag);
      }
      // This case's second folder is layout-land, which Android selects in landscape orientation,
      // and it yields TopBarBinding. The default folder yields ToolbarBinding2.
      case  LAYOUT_TOOLBARREADERTOP: {
        if ("layout/toolbar_reader_top_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        if ("layout-land/toolbar_reader_top_0".equals(tag)) {
          return new TopBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_reader_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOTTOMBARREADER: {
        if ("layout/view_bottombar_reader_0".equals(tag)) {
          return new ReadingBottomBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bottombar_reader is invalid. Received: " + tag);
      }
      // The single view is wrapped in a one-element array because CoverListItemBinding is
      // constructed from View[] in both overloads of getDataBinder. Through this path the binding
      // always receives exactly one root.
      case  LAYOUT_VIEWCOVERLISTITEM: {
        if ("layout/view_cover_list_item_0".equals(tag)) {
          return new CoverListItemBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_cover_list_item is invalid. Received: " + tag);
      }
      // Same wrapping as the previous case, for the story variant, which is built as
      // CoverListItemBinding2.
      case  LAYOUT_VIEWCOVERLISTITEMSTORY: {
        if ("layout/view_cover_list_item_story_0".equals(tag)) {
          return new CoverListItemBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_cover_list_item_story is invalid. Received: " + tag);
      }
      // view_custom_review is bound by RatingBarBinding, and view_topbar_reader, two cases down,
      // by ArticleBinding.
      case  LAYOUT_VIEWCUSTOMREVIEW: {
        if ("layout/view_custom_review_0".equals(tag)) {
          return new RatingBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_review is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPBARREADER: {
        if ("layout/view_topbar_reader_0".equals(tag)) {
          return new ArticleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_topbar_reader is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPBARSEARCH: {
        if ("layout/view_topbar_search_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_topbar_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VOUCHERLOGINACTIVITY: {
        if ("layout/voucher_login_activity_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_login_activity is invalid. Received: " + tag);
      }
      // Number 137, the last layout. Like every case it builds a new binding, here WebViewBinding,
      // or throws on any other tag.
      case  LAYOUT_WEBACTIVITY: {
        if ("layout/web_activity_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
      }
    }
    // Every number from 101 to 137 has a case above that returns or throws, so this null is only
    // for numbers outside that range.
    return null;
  }

  /**
   * Returns a list holding one base-adapters mapper from the androidx.databinding library. The
   * data binding runtime also consults mappers returned here, so layouts and ids belonging to that
   * library are resolved by it rather than by this class. Each call builds a new list and a new
   * mapper object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Main lookup from a layout resource id and its root view to a binding. The id is translated
   * through layoutIdLookup, the root's tag is required, and the number's group of fifty picks the
   * bind method. Ids this mapper does not know return null, while known ids with a wrong tag throw
   * from inside the bind method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0 here, because SparseIntArray returns 0 for keys it does
    // not hold.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Only positive numbers are handled. For an id outside the table the view's tag is never read,
    // so even a view without a tag gets null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag, set on the root of the inflated layout, names the resource folder and file. It is
      // what decides between variants such as layout and layout-sw720dp-land.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to any variant, so the call
      // fails here before any bind method runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 to keep each method small
      switch((localizedLayoutId - 1) / 50) {
        // Integer division groups the numbers: 1 gives 0 / 50 = 0, 50 gives 49 / 50 = 0, 51 gives
        // 50 / 50 = 1, 100 gives 99 / 50 = 1, 101 gives 100 / 50 = 2, and 137 gives 136 / 50 = 2.
        case 0: {
          return bindLayouts1To50(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100. For example, R.layout.main_activity maps to 93, and (93 - 1) / 50 = 1
        // lands here.
        case 1: {
          return bindLayouts51To100(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 137. For example, R.layout.web_activity maps to 137, and (137 - 1) / 50 =
        // 2 lands here.
        case 2: {
          return bindLayouts101To137(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an id the table does not hold. It would also be reached for a positive number
    // whose quotient is 3 or more, which none of the present numbers produce.
    return null;
  }

  /**
   * Overload for layouts whose binding is built from several root views. Only the two cover-list
   * layouts are accepted. Any other known layout returns null here instead of throwing, unlike the
   * single-view path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, because there is no first view to read
    // a tag from.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view overload; an id outside the table yields 0 and
    // ends in null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views in the array are passed to the
      // binding without being checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch is on the full local number, not on the group. Only 131 and 132 have cases, so
      // no bind method is involved.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWCOVERLISTITEM: {
          if ("layout/view_cover_list_item_0".equals(tag)) {
            // The whole array is handed to the binding, whereas the single-view path builds a
            // one-element array. For a single root, both paths therefore give the binding the same
            // input.
            return new CoverListItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_cover_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOVERLISTITEMSTORY: {
          if ("layout/view_cover_list_item_story_0".equals(tag)) {
            return new CoverListItemBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for view_cover_list_item_story is invalid. Received: " + tag);
        }
      }
    }
    // Returned for unknown ids and for known layouts other than the two cover-list ones.
    return null;
  }

  /**
   * Returns the R.layout id for a root tag such as "layout-sw720dp-land/block_new_issues_0", or 0
   * when the tag names no layout of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // The tag must start with "layout", end with "_0" and contain a slash, or the result is 0
    // without any reflection. Because the last two characters are "_0", the slash can never be
    // among them, so the substring bounds below are always in order.
    if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return 0;
    }
    // Looks the name up as a field of R.layout and reads its int value. This reflection runs on
    // every call, so the result is not cached anywhere in this class.
    try {
      // Takes the text after the first slash and drops the final "_0". For
      // "layout-sw720dp-land/block_new_issues_0" the slash is at index 19, so the name is
      // "block_new_issues". Only the part after the slash picks the field, so every folder variant
      // of a layout resolves to the same id.
      int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A field can exist in R.layout for a layout this mapper does not bind. Checking the table
      // filters such ids out, so only the 137 mapped layouts return a nonzero id.
      return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // Catches NoSuchFieldException for names that R.layout does not declare and
      // IllegalAccessException from reading the field. Both are reported as 0, the same as a
      // malformed tag.
      return 0;
    }
  }

  /** Names of the BR ids, indexed by id; null where no variable has that id. */
  private static final String[] brNames = {"_all", "uiState", "storiesBlock", "content", null, null,
      "latestBlock", "isFavorite", "settings", "selectedFlag", "favorite", "iconRes", "issue",
      "issuesBlock", null, "titleListOption", null, "position", "selected", "expanded", "adapterModel",
      "story", "archiveBlock", "titleRes", "relatedStoriesBlock", "title", "readerViewModel",
      "loading", "highRes", "storyIssue", "viewModel", "item", "featuredBlock"};

  /**
   * Maps a binding variable id to its name by indexing brNames. Index 0 holds "_all" and index 30
   * holds "viewModel". Indexes 4, 5, 14 and 16 are null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check keeps negative ids and ids of 33 or more from throwing
    // ArrayIndexOutOfBoundsException; they return null instead. Since the gaps at 4, 5, 14 and 16
    // also give null, a null result does not tell an id outside the array from an unused one.
    return localId >= 0 && localId < brNames.length ? brNames[localId] : null;
  }
}
