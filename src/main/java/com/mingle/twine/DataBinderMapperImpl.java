/*
 * Maps Android layout resources to the data-binding classes that wrap views inflated from them,
 * and maps view tags back to layout ids. A layout resource id is first turned into a dense number
 * from 1 to 212 through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder uses that number to pick one
 * of five switch methods that hold up to 50 cases each. Inside a case, the view's tag must equal
 * that layout's exact tag string; if it does, the matching BindingImpl is built from the component
 * and view, and if not, an IllegalArgumentException is thrown. getLayoutId runs the reverse path
 * through InnerLayoutIdLookup, which uses the same tag strings the cases compare against, and
 * convertBrIdToString reads a five-entry table of property names. The static tables are filled
 * once in class initializers and only read afterwards, so adding a layout means updating the
 * constant, both lookup tables, the import and the right switch method together.
 */
package com.mingle.twine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.databinding.ActivityAccountSettingsBindingImpl;
import com.mingle.twine.databinding.ActivityBannedBindingImpl;
import com.mingle.twine.databinding.ActivityCodeOfConductBindingImpl;
import com.mingle.twine.databinding.ActivityCountrySelectionBindingImpl;
import com.mingle.twine.databinding.ActivityDailySetOfLikesBindingImpl;
import com.mingle.twine.databinding.ActivityFeedFilterBindingImpl;
import com.mingle.twine.databinding.ActivityFeedProfileBindingImpl;
import com.mingle.twine.databinding.ActivityFeedProfileMediasBindingImpl;
import com.mingle.twine.databinding.ActivityForgotPasswordBindingImpl;
import com.mingle.twine.databinding.ActivityGetCoinsBindingImpl;
import com.mingle.twine.databinding.ActivityInboxBlockedUsersBindingImpl;
import com.mingle.twine.databinding.ActivityInboxConversationBindingImpl;
import com.mingle.twine.databinding.ActivityInputLocationBindingImpl;
import com.mingle.twine.databinding.ActivityInviteFriendBindingImpl;
import com.mingle.twine.databinding.ActivityLanguageSettingBindingImpl;
import com.mingle.twine.databinding.ActivityLoginBindingImpl;
import com.mingle.twine.databinding.ActivityMediaViewerBindingImpl;
import com.mingle.twine.databinding.ActivityMediasGuidelinesBindingImpl;
import com.mingle.twine.databinding.ActivityMyFansBindingImpl;
import com.mingle.twine.databinding.ActivityNotificationsBindingImpl;
import com.mingle.twine.databinding.ActivityPeopleILikedBindingImpl;
import com.mingle.twine.databinding.ActivityPlaceSearchBindingImpl;
import com.mingle.twine.databinding.ActivityPowerAccountBindingImpl;
import com.mingle.twine.databinding.ActivityPowerAccountPolicyBindingImpl;
import com.mingle.twine.databinding.ActivityPreviewMediaBindingImpl;
import com.mingle.twine.databinding.ActivityPrivacyPolicyBindingImpl;
import com.mingle.twine.databinding.ActivityProfileEditBindingImpl;
import com.mingle.twine.databinding.ActivityPushNotificationConfigBindingImpl;
import com.mingle.twine.databinding.ActivityRandomRewardBindingImpl;
import com.mingle.twine.databinding.ActivityResetPasswordBindingImpl;
import com.mingle.twine.databinding.ActivitySafetyHubBindingImpl;
import com.mingle.twine.databinding.ActivitySignUpBindingImpl;
import com.mingle.twine.databinding.ActivitySignupInfoBindingImpl;
import com.mingle.twine.databinding.ActivitySplashScreenBindingImpl;
import com.mingle.twine.databinding.ActivityTermConditionsBindingImpl;
import com.mingle.twine.databinding.ActivityTutorialBindingImpl;
import com.mingle.twine.databinding.ActivityVerifyAccountBindingImpl;
import com.mingle.twine.databinding.ActivityVerifyPhotoBindingImpl;
import com.mingle.twine.databinding.ActivityWebViewBindingImpl;
import com.mingle.twine.databinding.ActivityWhoViewedMeBindingImpl;
import com.mingle.twine.databinding.AppBarMainBindingImpl;
import com.mingle.twine.databinding.DialogChangePasswordSuccessBindingImpl;
import com.mingle.twine.databinding.DialogCommonErrorLayoutBindingImpl;
import com.mingle.twine.databinding.DialogConfirmBindingImpl;
import com.mingle.twine.databinding.DialogDeleteAccountBindingImpl;
import com.mingle.twine.databinding.DialogEncounteredBindingImpl;
import com.mingle.twine.databinding.DialogFeedUserStatusBindingImpl;
import com.mingle.twine.databinding.DialogFlashMessagePreviewBindingImpl;
import com.mingle.twine.databinding.DialogFreeChatConfirmBindingImpl;
import com.mingle.twine.databinding.DialogLoginBonusBindingImpl;
import com.mingle.twine.databinding.DialogMatchingBindingImpl;
import com.mingle.twine.databinding.DialogMultiSayHiBindingImpl;
import com.mingle.twine.databinding.DialogOutOfCoinBindingImpl;
import com.mingle.twine.databinding.DialogPhotosViewpagerBindingImpl;
import com.mingle.twine.databinding.DialogPreventUploadMediaBindingImpl;
import com.mingle.twine.databinding.DialogQuestionAndAnswerBindingImpl;
import com.mingle.twine.databinding.DialogQuestionSelectBindingImpl;
import com.mingle.twine.databinding.DialogRandomOfferDiscountExpiredBindingImpl;
import com.mingle.twine.databinding.DialogRemindInfoBindingImpl;
import com.mingle.twine.databinding.DialogRequireAboutBindingImpl;
import com.mingle.twine.databinding.DialogRequireEducationBindingImpl;
import com.mingle.twine.databinding.DialogRequireEmailBindingImpl;
import com.mingle.twine.databinding.DialogRequireMediaBindingImpl;
import com.mingle.twine.databinding.DialogRequirePersonalityBindingImpl;
import com.mingle.twine.databinding.DialogRequireProfessionBindingImpl;
import com.mingle.twine.databinding.DialogRequireZodiacBindingImpl;
import com.mingle.twine.databinding.DialogRetryBindingImpl;
import com.mingle.twine.databinding.DialogRewardedVideoOutofcoinsBindingImpl;
import com.mingle.twine.databinding.DialogSaleEventCampaignBindingImpl;
import com.mingle.twine.databinding.DialogSayHiConfirmBindingImpl;
import com.mingle.twine.databinding.DialogSayHiRewardBindingImpl;
import com.mingle.twine.databinding.DialogSimpleBindingImpl;
import com.mingle.twine.databinding.DialogTestModeBindingImpl;
import com.mingle.twine.databinding.DialogUnderMaintenanceBindingImpl;
import com.mingle.twine.databinding.DialogUnlockFanConfirmBindingImpl;
import com.mingle.twine.databinding.DialogUnlockViewedMeConfirmBindingImpl;
import com.mingle.twine.databinding.DialogUnmatchExplanationBindingImpl;
import com.mingle.twine.databinding.DialogWarningInfoBindingImpl;
import com.mingle.twine.databinding.ForgotEmailSentDialogBindingImpl;
import com.mingle.twine.databinding.FragmentAccountSettingsBindingImpl;
import com.mingle.twine.databinding.FragmentAdOverlayDialogBindingImpl;
import com.mingle.twine.databinding.FragmentAiAboutMeGeneratorBindingImpl;
import com.mingle.twine.databinding.FragmentAiIcebreakerGeneratorBindingImpl;
import com.mingle.twine.databinding.FragmentCameraBindingImpl;
import com.mingle.twine.databinding.FragmentCameraVerifyPhotoBindingImpl;
import com.mingle.twine.databinding.FragmentChangePasswordBindingImpl;
import com.mingle.twine.databinding.FragmentCsBadFeedbackBindingImpl;
import com.mingle.twine.databinding.FragmentCsFeedbackBindingImpl;
import com.mingle.twine.databinding.FragmentCsHappyFeedbackBindingImpl;
import com.mingle.twine.databinding.FragmentFeedFilterBindingImpl;
import com.mingle.twine.databinding.FragmentFeedProfileBindingImpl;
import com.mingle.twine.databinding.FragmentFeedProfileMediaItemBindingImpl;
import com.mingle.twine.databinding.FragmentForgotPasswordBindingImpl;
import com.mingle.twine.databinding.FragmentInboxBindingImpl;
import com.mingle.twine.databinding.FragmentInboxBlockedUsersBindingImpl;
import com.mingle.twine.databinding.FragmentInboxCharmBindingImpl;
import com.mingle.twine.databinding.FragmentInboxConversationBindingImpl;
import com.mingle.twine.databinding.FragmentInboxConversationsBindingImpl;
import com.mingle.twine.databinding.FragmentInputLocationBindingImpl;
import com.mingle.twine.databinding.FragmentLocationEnableDialogBindingImpl;
import com.mingle.twine.databinding.FragmentLoginBindingImpl;
import com.mingle.twine.databinding.FragmentMeBindingImpl;
import com.mingle.twine.databinding.FragmentMeetBindingImpl;
import com.mingle.twine.databinding.FragmentMeetCardsBindingImpl;
import com.mingle.twine.databinding.FragmentNameAgeSelectionBindingImpl;
import com.mingle.twine.databinding.FragmentNotificationBindingImpl;
import com.mingle.twine.databinding.FragmentNotificationsBindingImpl;
import com.mingle.twine.databinding.FragmentPhotoReviewBindingImpl;
import com.mingle.twine.databinding.FragmentPlaceSearchBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditBasicsBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditGeneralBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditInterestBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditLanguagesIKnowBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditLifestyleBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditRelationshipBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditReligionBindingImpl;
import com.mingle.twine.databinding.FragmentProfileEditTagBindingImpl;
import com.mingle.twine.databinding.FragmentProfileMediaBindingImpl;
import com.mingle.twine.databinding.FragmentProfileMediasActionBindingImpl;
import com.mingle.twine.databinding.FragmentPushNotificationConfigBindingImpl;
import com.mingle.twine.databinding.FragmentRandomRewardBindingImpl;
import com.mingle.twine.databinding.FragmentSetPasswordBindingImpl;
import com.mingle.twine.databinding.FragmentSignupInfoBindingImpl;
import com.mingle.twine.databinding.FragmentUnlockSuccessBindingImpl;
import com.mingle.twine.databinding.FragmentUploadPhotoDialogBindingImpl;
import com.mingle.twine.databinding.FragmentVerifyPhotoBindingImpl;
import com.mingle.twine.databinding.FragmentVideoReviewBindingImpl;
import com.mingle.twine.databinding.FragmentWebviewBindingImpl;
import com.mingle.twine.databinding.FragmentWhoOnlineBindingImpl;
import com.mingle.twine.databinding.LayoutEncounterFragmentBindingImpl;
import com.mingle.twine.databinding.LayoutIceBreakItemBindingImpl;
import com.mingle.twine.databinding.LayoutInboxEncounterBindingImpl;
import com.mingle.twine.databinding.LayoutInboxEncounterCollapsedBindingImpl;
import com.mingle.twine.databinding.LayoutInboxRemindedBindingImpl;
import com.mingle.twine.databinding.LayoutInboxSourceBindingImpl;
import com.mingle.twine.databinding.LayoutLogoutConfirmBindingImpl;
import com.mingle.twine.databinding.LayoutMediaItemBindingImpl;
import com.mingle.twine.databinding.LayoutMeetCardTutorialBindingImpl;
import com.mingle.twine.databinding.LayoutModeItemBindingImpl;
import com.mingle.twine.databinding.LayoutNativeAdGridBindingImpl;
import com.mingle.twine.databinding.LayoutNativeAdProfileFullBindingImpl;
import com.mingle.twine.databinding.LayoutNewfaceItemBindingImpl;
import com.mingle.twine.databinding.LayoutPowerAccountExpiredBindingImpl;
import com.mingle.twine.databinding.LayoutPowerAccountPackageBindingImpl;
import com.mingle.twine.databinding.LayoutPowerAccountRetryBindingImpl;
import com.mingle.twine.databinding.LayoutPublicProfileRequiredBindingImpl;
import com.mingle.twine.databinding.LayoutSaleEventCampaignCardBindingImpl;
import com.mingle.twine.databinding.LayoutSetPasswordConfirmBindingImpl;
import com.mingle.twine.databinding.LayoutSuccessfullyPurchasePaDialogBindingImpl;
import com.mingle.twine.databinding.LayoutUpgradeAccountLookingForCountriesBindingImpl;
import com.mingle.twine.databinding.LayoutVerifyPhotoExplanationBindingImpl;
import com.mingle.twine.databinding.MeetSkeletonViewBindingImpl;
import com.mingle.twine.databinding.PhotoFragmentBindingImpl;
import com.mingle.twine.databinding.TopSheetDialogBindingImpl;
import com.mingle.twine.databinding.TwCheckableCountryItemBindingImpl;
import com.mingle.twine.databinding.ViewAiKeywordItemBindingImpl;
import com.mingle.twine.databinding.ViewAiSuggestionActiveItemBindingImpl;
import com.mingle.twine.databinding.ViewAiSuggestionItemBindingImpl;
import com.mingle.twine.databinding.ViewAppBarLayoutBindingImpl;
import com.mingle.twine.databinding.ViewBlockedUserItemBindingImpl;
import com.mingle.twine.databinding.ViewCharmItemBindingImpl;
import com.mingle.twine.databinding.ViewCoinItemBindingImpl;
import com.mingle.twine.databinding.ViewCoinItemDialogBindingImpl;
import com.mingle.twine.databinding.ViewContentMainBindingImpl;
import com.mingle.twine.databinding.ViewConversationItemBindingImpl;
import com.mingle.twine.databinding.ViewDailySetOfLikeItemBindingImpl;
import com.mingle.twine.databinding.ViewFeedFooterBindingImpl;
import com.mingle.twine.databinding.ViewFeedHeaderBindingImpl;
import com.mingle.twine.databinding.ViewFeedHotPickNoVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedHotPickPhotoBindingImpl;
import com.mingle.twine.databinding.ViewFeedHotPickVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedMyFanNoVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedMyFanPhotoBindingImpl;
import com.mingle.twine.databinding.ViewFeedMyFanVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedNoVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedOnlineNoVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedOnlinePhotoBindingImpl;
import com.mingle.twine.databinding.ViewFeedOnlineVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedPeopleILikedNoVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedPeopleILikedPhotoBindingImpl;
import com.mingle.twine.databinding.ViewFeedPeopleILikedVideoBindingImpl;
import com.mingle.twine.databinding.ViewFeedPhotoBindingImpl;
import com.mingle.twine.databinding.ViewFeedVideoBindingImpl;
import com.mingle.twine.databinding.ViewGdprBindingImpl;
import com.mingle.twine.databinding.ViewGetCoinsBindingImpl;
import com.mingle.twine.databinding.ViewInboxNativeAdBindingImpl;
import com.mingle.twine.databinding.ViewInboxPowerAccountAdItemBindingImpl;
import com.mingle.twine.databinding.ViewInboxTabHisBindingImpl;
import com.mingle.twine.databinding.ViewInboxTabMessagesBindingImpl;
import com.mingle.twine.databinding.ViewIntroduceDescriptionBindingImpl;
import com.mingle.twine.databinding.ViewLinkAccountPagerItemBindingImpl;
import com.mingle.twine.databinding.ViewMediaPopupMenuWindowBindingImpl;
import com.mingle.twine.databinding.ViewNotificationItemBindingImpl;
import com.mingle.twine.databinding.ViewNotificationSaleEventItemBindingImpl;
import com.mingle.twine.databinding.ViewPlaceDetailBindingImpl;
import com.mingle.twine.databinding.ViewPowerAccountBindingImpl;
import com.mingle.twine.databinding.ViewPowerAccountFeatureItemBindingImpl;
import com.mingle.twine.databinding.ViewPowerAccountFeatureTextItemBindingImpl;
import com.mingle.twine.databinding.ViewPowerAccountSubscriptionItemBindingImpl;
import com.mingle.twine.databinding.ViewProfilePropertyItemBindingImpl;
import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBindingImpl;
import com.mingle.twine.databinding.ViewProfilePropertySelectedItemBindingImpl;
import com.mingle.twine.databinding.ViewProfileQuestionAnswerItemBindingImpl;
import com.mingle.twine.databinding.ViewProfileQuestionItemBindingImpl;
import com.mingle.twine.databinding.ViewReportUserListItemBindingImpl;
import com.mingle.twine.databinding.ViewSafetyTipBindingImpl;
import com.mingle.twine.databinding.ViewSaleEventCampaignFeatureItemBindingImpl;
import com.mingle.twine.databinding.ViewSayhiItemBindingImpl;
import com.mingle.twine.databinding.ViewSystemMessageItemBindingImpl;
import com.mingle.twine.databinding.ViewUserMediaItemBindingImpl;
import com.mingle.twine.databinding.ViewUserMediaPlaceholderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper has no instance fields, so separate instances behave the same. Every table it
 * consults is static, and the instance methods only read from those tables and build new binding
 * objects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1, not 0. INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a
   * resource id it does not hold, and getDataBinder treats any result that is not above zero as
   * "not one of these layouts". If a layout were given number 0, it would be indistinguishable
   * from an unknown one and would silently get a null binding.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSETTINGS = 1;

  /**
   * The numbers follow the alphabetical order of the layout names with no gaps. getDataBinder
   * picks a switch method from the number alone, so the number decides which method must contain
   * the case. If a new name sorting before activity_banned were inserted with renumbering, every
   * later constant would shift up by one. dialog_login_bonus would then become 51, so its case
   * would have to move from internalGetViewDataBinding0 to internalGetViewDataBinding1, or lookups
   * for it would return null.
   */
  private static final int LAYOUT_ACTIVITYBANNED = 2;

  private static final int LAYOUT_ACTIVITYCODEOFCONDUCT = 3;

  private static final int LAYOUT_ACTIVITYCOUNTRYSELECTION = 4;

  private static final int LAYOUT_ACTIVITYDAILYSETOFLIKES = 5;

  private static final int LAYOUT_ACTIVITYFEEDFILTER = 6;

  private static final int LAYOUT_ACTIVITYFEEDPROFILE = 7;

  private static final int LAYOUT_ACTIVITYFEEDPROFILEMEDIAS = 8;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 9;

  private static final int LAYOUT_ACTIVITYGETCOINS = 10;

  private static final int LAYOUT_ACTIVITYINBOXBLOCKEDUSERS = 11;

  private static final int LAYOUT_ACTIVITYINBOXCONVERSATION = 12;

  private static final int LAYOUT_ACTIVITYINPUTLOCATION = 13;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 14;

  private static final int LAYOUT_ACTIVITYLANGUAGESETTING = 15;

  private static final int LAYOUT_ACTIVITYLOGIN = 16;

  private static final int LAYOUT_ACTIVITYMEDIAVIEWER = 17;

  private static final int LAYOUT_ACTIVITYMEDIASGUIDELINES = 18;

  private static final int LAYOUT_ACTIVITYMYFANS = 19;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 20;

  private static final int LAYOUT_ACTIVITYPEOPLEILIKED = 21;

  private static final int LAYOUT_ACTIVITYPLACESEARCH = 22;

  private static final int LAYOUT_ACTIVITYPOWERACCOUNT = 23;

  private static final int LAYOUT_ACTIVITYPOWERACCOUNTPOLICY = 24;

  private static final int LAYOUT_ACTIVITYPREVIEWMEDIA = 25;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 26;

  private static final int LAYOUT_ACTIVITYPROFILEEDIT = 27;

  private static final int LAYOUT_ACTIVITYPUSHNOTIFICATIONCONFIG = 28;

  private static final int LAYOUT_ACTIVITYRANDOMREWARD = 29;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 30;

  private static final int LAYOUT_ACTIVITYSAFETYHUB = 31;

  private static final int LAYOUT_ACTIVITYSIGNUP = 32;

  private static final int LAYOUT_ACTIVITYSIGNUPINFO = 33;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 34;

  private static final int LAYOUT_ACTIVITYTERMCONDITIONS = 35;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 36;

  private static final int LAYOUT_ACTIVITYVERIFYACCOUNT = 37;

  private static final int LAYOUT_ACTIVITYVERIFYPHOTO = 38;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 39;

  private static final int LAYOUT_ACTIVITYWHOVIEWEDME = 40;

  /**
   * app_bar_main sits between the activity_ and dialog_ names because of alphabetical order alone.
   * Its number 41 gives (41 - 1) / 50 = 0, so its case belongs in internalGetViewDataBinding0 with
   * the activities.
   */
  private static final int LAYOUT_APPBARMAIN = 41;

  /**
   * The dialog_ layouts start at 42. They are split across two switch methods: numbers 42 to 50
   * fall in method 0 and 51 to 78 fall in method 1, so related dialogs do not share one method.
   */
  private static final int LAYOUT_DIALOGCHANGEPASSWORDSUCCESS = 42;

  private static final int LAYOUT_DIALOGCOMMONERRORLAYOUT = 43;

  private static final int LAYOUT_DIALOGCONFIRM = 44;

  private static final int LAYOUT_DIALOGDELETEACCOUNT = 45;

  private static final int LAYOUT_DIALOGENCOUNTERED = 46;

  private static final int LAYOUT_DIALOGFEEDUSERSTATUS = 47;

  private static final int LAYOUT_DIALOGFLASHMESSAGEPREVIEW = 48;

  private static final int LAYOUT_DIALOGFREECHATCONFIRM = 49;

  /**
   * 50 is the highest number routed to internalGetViewDataBinding0: (50 - 1) / 50 = 49 / 50 = 0 in
   * integer division. This constant's case is therefore the last one in that method.
   */
  private static final int LAYOUT_DIALOGLOGINBONUS = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1: (51 - 1) / 50 = 1. The case for
   * dialog_matching opens that method even though it continues the run of dialog layouts from
   * method 0.
   */
  private static final int LAYOUT_DIALOGMATCHING = 51;

  private static final int LAYOUT_DIALOGMULTISAYHI = 52;

  private static final int LAYOUT_DIALOGOUTOFCOIN = 53;

  private static final int LAYOUT_DIALOGPHOTOSVIEWPAGER = 54;

  private static final int LAYOUT_DIALOGPREVENTUPLOADMEDIA = 55;

  private static final int LAYOUT_DIALOGQUESTIONANDANSWER = 56;

  private static final int LAYOUT_DIALOGQUESTIONSELECT = 57;

  private static final int LAYOUT_DIALOGRANDOMOFFERDISCOUNTEXPIRED = 58;

  private static final int LAYOUT_DIALOGREMINDINFO = 59;

  private static final int LAYOUT_DIALOGREQUIREABOUT = 60;

  private static final int LAYOUT_DIALOGREQUIREEDUCATION = 61;

  private static final int LAYOUT_DIALOGREQUIREEMAIL = 62;

  private static final int LAYOUT_DIALOGREQUIREMEDIA = 63;

  private static final int LAYOUT_DIALOGREQUIREPERSONALITY = 64;

  private static final int LAYOUT_DIALOGREQUIREPROFESSION = 65;

  private static final int LAYOUT_DIALOGREQUIREZODIAC = 66;

  private static final int LAYOUT_DIALOGRETRY = 67;

  private static final int LAYOUT_DIALOGREWARDEDVIDEOOUTOFCOINS = 68;

  private static final int LAYOUT_DIALOGSALEEVENTCAMPAIGN = 69;

  private static final int LAYOUT_DIALOGSAYHICONFIRM = 70;

  private static final int LAYOUT_DIALOGSAYHIREWARD = 71;

  private static final int LAYOUT_DIALOGSIMPLE = 72;

  private static final int LAYOUT_DIALOGTESTMODE = 73;

  private static final int LAYOUT_DIALOGUNDERMAINTENANCE = 74;

  private static final int LAYOUT_DIALOGUNLOCKFANCONFIRM = 75;

  private static final int LAYOUT_DIALOGUNLOCKVIEWEDMECONFIRM = 76;

  private static final int LAYOUT_DIALOGUNMATCHEXPLANATION = 77;

  private static final int LAYOUT_DIALOGWARNINGINFO = 78;

  /**
   * forgot_email_sent_dialog does not start with dialog_, so it sorts after every dialog_ name and
   * gets 79. Placing its constant by its role rather than its spelling would break the
   * alphabetical numbering that the method split relies on.
   */
  private static final int LAYOUT_FORGOTEMAILSENTDIALOG = 79;

  /**
   * The fragment_ layouts run from 80 to 130. They cross the boundary between method 1 (up to 100)
   * and method 2 (from 101), so fragment cases are found in two different switch methods.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 80;

  private static final int LAYOUT_FRAGMENTADOVERLAYDIALOG = 81;

  private static final int LAYOUT_FRAGMENTAIABOUTMEGENERATOR = 82;

  private static final int LAYOUT_FRAGMENTAIICEBREAKERGENERATOR = 83;

  private static final int LAYOUT_FRAGMENTCAMERA = 84;

  private static final int LAYOUT_FRAGMENTCAMERAVERIFYPHOTO = 85;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 86;

  private static final int LAYOUT_FRAGMENTCSBADFEEDBACK = 87;

  private static final int LAYOUT_FRAGMENTCSFEEDBACK = 88;

  private static final int LAYOUT_FRAGMENTCSHAPPYFEEDBACK = 89;

  private static final int LAYOUT_FRAGMENTFEEDFILTER = 90;

  private static final int LAYOUT_FRAGMENTFEEDPROFILE = 91;

  private static final int LAYOUT_FRAGMENTFEEDPROFILEMEDIAITEM = 92;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 93;

  private static final int LAYOUT_FRAGMENTINBOX = 94;

  private static final int LAYOUT_FRAGMENTINBOXBLOCKEDUSERS = 95;

  private static final int LAYOUT_FRAGMENTINBOXCHARM = 96;

  private static final int LAYOUT_FRAGMENTINBOXCONVERSATION = 97;

  private static final int LAYOUT_FRAGMENTINBOXCONVERSATIONS = 98;

  private static final int LAYOUT_FRAGMENTINPUTLOCATION = 99;

  /**
   * 100 is the highest number routed to internalGetViewDataBinding1: (100 - 1) / 50 = 99 / 50 = 1.
   * Its case is the last one in that method.
   */
  private static final int LAYOUT_FRAGMENTLOCATIONENABLEDIALOG = 100;

  /**
   * 101 is the first number routed to internalGetViewDataBinding2: (101 - 1) / 50 = 2. The case
   * for fragment_login therefore opens that method.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 101;

  private static final int LAYOUT_FRAGMENTME = 102;

  private static final int LAYOUT_FRAGMENTMEET = 103;

  private static final int LAYOUT_FRAGMENTMEETCARDS = 104;

  private static final int LAYOUT_FRAGMENTNAMEAGESELECTION = 105;

  /**
   * fragment_notification (106) and fragment_notifications (107) are separate resources with
   * separate numbers, tag strings and binding classes. Their cases compare against different tag
   * literals, so a view from one passed with the other's layout id is rejected.
   */
  private static final int LAYOUT_FRAGMENTNOTIFICATION = 106;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 107;

  private static final int LAYOUT_FRAGMENTPHOTOREVIEW = 108;

  private static final int LAYOUT_FRAGMENTPLACESEARCH = 109;

  private static final int LAYOUT_FRAGMENTPROFILEEDIT = 110;

  private static final int LAYOUT_FRAGMENTPROFILEEDITBASICS = 111;

  private static final int LAYOUT_FRAGMENTPROFILEEDITGENERAL = 112;

  private static final int LAYOUT_FRAGMENTPROFILEEDITINTEREST = 113;

  private static final int LAYOUT_FRAGMENTPROFILEEDITLANGUAGESIKNOW = 114;

  private static final int LAYOUT_FRAGMENTPROFILEEDITLIFESTYLE = 115;

  private static final int LAYOUT_FRAGMENTPROFILEEDITRELATIONSHIP = 116;

  private static final int LAYOUT_FRAGMENTPROFILEEDITRELIGION = 117;

  private static final int LAYOUT_FRAGMENTPROFILEEDITTAG = 118;

  private static final int LAYOUT_FRAGMENTPROFILEMEDIA = 119;

  private static final int LAYOUT_FRAGMENTPROFILEMEDIASACTION = 120;

  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONCONFIG = 121;

  private static final int LAYOUT_FRAGMENTRANDOMREWARD = 122;

  private static final int LAYOUT_FRAGMENTSETPASSWORD = 123;

  private static final int LAYOUT_FRAGMENTSIGNUPINFO = 124;

  private static final int LAYOUT_FRAGMENTUNLOCKSUCCESS = 125;

  private static final int LAYOUT_FRAGMENTUPLOADPHOTODIALOG = 126;

  private static final int LAYOUT_FRAGMENTVERIFYPHOTO = 127;

  private static final int LAYOUT_FRAGMENTVIDEOREVIEW = 128;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 129;

  private static final int LAYOUT_FRAGMENTWHOONLINE = 130;

  /**
   * Layouts whose names start with layout_ begin at 131 and run to 152. The split between method 2
   * (up to 150) and method 3 (from 151) separates the last two of them from the rest.
   */
  private static final int LAYOUT_LAYOUTENCOUNTERFRAGMENT = 131;

  private static final int LAYOUT_LAYOUTICEBREAKITEM = 132;

  private static final int LAYOUT_LAYOUTINBOXENCOUNTER = 133;

  private static final int LAYOUT_LAYOUTINBOXENCOUNTERCOLLAPSED = 134;

  private static final int LAYOUT_LAYOUTINBOXREMINDED = 135;

  private static final int LAYOUT_LAYOUTINBOXSOURCE = 136;

  private static final int LAYOUT_LAYOUTLOGOUTCONFIRM = 137;

  private static final int LAYOUT_LAYOUTMEDIAITEM = 138;

  private static final int LAYOUT_LAYOUTMEETCARDTUTORIAL = 139;

  private static final int LAYOUT_LAYOUTMODEITEM = 140;

  private static final int LAYOUT_LAYOUTNATIVEADGRID = 141;

  private static final int LAYOUT_LAYOUTNATIVEADPROFILEFULL = 142;

  private static final int LAYOUT_LAYOUTNEWFACEITEM = 143;

  private static final int LAYOUT_LAYOUTPOWERACCOUNTEXPIRED = 144;

  private static final int LAYOUT_LAYOUTPOWERACCOUNTPACKAGE = 145;

  private static final int LAYOUT_LAYOUTPOWERACCOUNTRETRY = 146;

  private static final int LAYOUT_LAYOUTPUBLICPROFILEREQUIRED = 147;

  private static final int LAYOUT_LAYOUTSALEEVENTCAMPAIGNCARD = 148;

  private static final int LAYOUT_LAYOUTSETPASSWORDCONFIRM = 149;

  /**
   * 150 is the highest number routed to internalGetViewDataBinding2: (150 - 1) / 50 = 149 / 50 =
   * 2. Its case closes that method.
   */
  private static final int LAYOUT_LAYOUTSUCCESSFULLYPURCHASEPADIALOG = 150;

  /**
   * 151 is the first number routed to internalGetViewDataBinding3: (151 - 1) / 50 = 3.
   */
  private static final int LAYOUT_LAYOUTUPGRADEACCOUNTLOOKINGFORCOUNTRIES = 151;

  private static final int LAYOUT_LAYOUTVERIFYPHOTOEXPLANATION = 152;

  private static final int LAYOUT_MEETSKELETONVIEW = 153;

  private static final int LAYOUT_PHOTOFRAGMENT = 154;

  private static final int LAYOUT_TOPSHEETDIALOG = 155;

  /**
   * tw_checkable_country_item is ordered by its full name as written. That puts it after
   * top_sheet_dialog and before all the view_ layouts, which is why it gets 156.
   */
  private static final int LAYOUT_TWCHECKABLECOUNTRYITEM = 156;

  /**
   * The view_ layouts occupy 157 to 212, the last run of numbers. Method 3 holds 157 to 200 and
   * method 4 holds 201 to 212.
   */
  private static final int LAYOUT_VIEWAIKEYWORDITEM = 157;

  private static final int LAYOUT_VIEWAISUGGESTIONACTIVEITEM = 158;

  private static final int LAYOUT_VIEWAISUGGESTIONITEM = 159;

  private static final int LAYOUT_VIEWAPPBARLAYOUT = 160;

  private static final int LAYOUT_VIEWBLOCKEDUSERITEM = 161;

  private static final int LAYOUT_VIEWCHARMITEM = 162;

  private static final int LAYOUT_VIEWCOINITEM = 163;

  private static final int LAYOUT_VIEWCOINITEMDIALOG = 164;

  private static final int LAYOUT_VIEWCONTENTMAIN = 165;

  private static final int LAYOUT_VIEWCONVERSATIONITEM = 166;

  private static final int LAYOUT_VIEWDAILYSETOFLIKEITEM = 167;

  private static final int LAYOUT_VIEWFEEDFOOTER = 168;

  private static final int LAYOUT_VIEWFEEDHEADER = 169;

  private static final int LAYOUT_VIEWFEEDHOTPICKNOVIDEO = 170;

  private static final int LAYOUT_VIEWFEEDHOTPICKPHOTO = 171;

  private static final int LAYOUT_VIEWFEEDHOTPICKVIDEO = 172;

  private static final int LAYOUT_VIEWFEEDMYFANNOVIDEO = 173;

  private static final int LAYOUT_VIEWFEEDMYFANPHOTO = 174;

  private static final int LAYOUT_VIEWFEEDMYFANVIDEO = 175;

  private static final int LAYOUT_VIEWFEEDNOVIDEO = 176;

  private static final int LAYOUT_VIEWFEEDONLINENOVIDEO = 177;

  private static final int LAYOUT_VIEWFEEDONLINEPHOTO = 178;

  private static final int LAYOUT_VIEWFEEDONLINEVIDEO = 179;

  private static final int LAYOUT_VIEWFEEDPEOPLEILIKEDNOVIDEO = 180;

  private static final int LAYOUT_VIEWFEEDPEOPLEILIKEDPHOTO = 181;

  private static final int LAYOUT_VIEWFEEDPEOPLEILIKEDVIDEO = 182;

  private static final int LAYOUT_VIEWFEEDPHOTO = 183;

  private static final int LAYOUT_VIEWFEEDVIDEO = 184;

  private static final int LAYOUT_VIEWGDPR = 185;

  private static final int LAYOUT_VIEWGETCOINS = 186;

  private static final int LAYOUT_VIEWINBOXNATIVEAD = 187;

  private static final int LAYOUT_VIEWINBOXPOWERACCOUNTADITEM = 188;

  private static final int LAYOUT_VIEWINBOXTABHIS = 189;

  private static final int LAYOUT_VIEWINBOXTABMESSAGES = 190;

  private static final int LAYOUT_VIEWINTRODUCEDESCRIPTION = 191;

  private static final int LAYOUT_VIEWLINKACCOUNTPAGERITEM = 192;

  private static final int LAYOUT_VIEWMEDIAPOPUPMENUWINDOW = 193;

  private static final int LAYOUT_VIEWNOTIFICATIONITEM = 194;

  private static final int LAYOUT_VIEWNOTIFICATIONSALEEVENTITEM = 195;

  private static final int LAYOUT_VIEWPLACEDETAIL = 196;

  private static final int LAYOUT_VIEWPOWERACCOUNT = 197;

  private static final int LAYOUT_VIEWPOWERACCOUNTFEATUREITEM = 198;

  private static final int LAYOUT_VIEWPOWERACCOUNTFEATURETEXTITEM = 199;

  /**
   * 200 is the highest number routed to internalGetViewDataBinding3: (200 - 1) / 50 = 199 / 50 =
   * 3. Its case closes that method.
   */
  private static final int LAYOUT_VIEWPOWERACCOUNTSUBSCRIPTIONITEM = 200;

  /**
   * 201 is the first number routed to internalGetViewDataBinding4: (201 - 1) / 50 = 4.
   */
  private static final int LAYOUT_VIEWPROFILEPROPERTYITEM = 201;

  private static final int LAYOUT_VIEWPROFILEPROPERTYSELECTABLEITEM = 202;

  private static final int LAYOUT_VIEWPROFILEPROPERTYSELECTEDITEM = 203;

  private static final int LAYOUT_VIEWPROFILEQUESTIONANSWERITEM = 204;

  private static final int LAYOUT_VIEWPROFILEQUESTIONITEM = 205;

  private static final int LAYOUT_VIEWREPORTUSERLISTITEM = 206;

  private static final int LAYOUT_VIEWSAFETYTIP = 207;

  private static final int LAYOUT_VIEWSALEEVENTCAMPAIGNFEATUREITEM = 208;

  private static final int LAYOUT_VIEWSAYHIITEM = 209;

  private static final int LAYOUT_VIEWSYSTEMMESSAGEITEM = 210;

  private static final int LAYOUT_VIEWUSERMEDIAITEM = 211;

  /**
   * 212 is the highest number in use, so method 4 currently holds 12 cases (201 to 212). New
   * numbers up to 250 still map to index 4. Number 251 would give (251 - 1) / 50 = 5, which has no
   * branch in getDataBinder's switch, so that layout would get a null binding until a sixth method
   * and branch are added.
   */
  private static final int LAYOUT_VIEWUSERMEDIAPLACEHOLDERITEM = 212;

  /**
   * Maps a layout's resource id (key) to its internal number (value). The constructor argument 212
   * is an initial capacity that matches the number of entries put below; it is not a limit. A key
   * that was never put reads back as 0, which callers treat as "unknown layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(212);

  static {
    // Filled once when DataBinderMapperImpl is initialized, before any method can read the table.
    // Each put must pair a layout with its own constant. Because keys are resource ids, two puts
    // with the same resource id would leave only the later value, and one layout would then
    // resolve to the wrong switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_account_settings, LAYOUT_ACTIVITYACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_banned, LAYOUT_ACTIVITYBANNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_code_of_conduct, LAYOUT_ACTIVITYCODEOFCONDUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_country_selection, LAYOUT_ACTIVITYCOUNTRYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_daily_set_of_likes, LAYOUT_ACTIVITYDAILYSETOFLIKES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_feed_filter, LAYOUT_ACTIVITYFEEDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_feed_profile, LAYOUT_ACTIVITYFEEDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_feed_profile_medias, LAYOUT_ACTIVITYFEEDPROFILEMEDIAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_get_coins, LAYOUT_ACTIVITYGETCOINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_inbox_blocked_users, LAYOUT_ACTIVITYINBOXBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_inbox_conversation, LAYOUT_ACTIVITYINBOXCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_input_location, LAYOUT_ACTIVITYINPUTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_language_setting, LAYOUT_ACTIVITYLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_media_viewer, LAYOUT_ACTIVITYMEDIAVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_medias_guidelines, LAYOUT_ACTIVITYMEDIASGUIDELINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_people_i_liked, LAYOUT_ACTIVITYPEOPLEILIKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_place_search, LAYOUT_ACTIVITYPLACESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_power_account, LAYOUT_ACTIVITYPOWERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_power_account_policy, LAYOUT_ACTIVITYPOWERACCOUNTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_preview_media, LAYOUT_ACTIVITYPREVIEWMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_profile_edit, LAYOUT_ACTIVITYPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_push_notification_config, LAYOUT_ACTIVITYPUSHNOTIFICATIONCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_random_reward, LAYOUT_ACTIVITYRANDOMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_safety_hub, LAYOUT_ACTIVITYSAFETYHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_signup_info, LAYOUT_ACTIVITYSIGNUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_term_conditions, LAYOUT_ACTIVITYTERMCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_verify_account, LAYOUT_ACTIVITYVERIFYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_verify_photo, LAYOUT_ACTIVITYVERIFYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.activity_who_viewed_me, LAYOUT_ACTIVITYWHOVIEWEDME);
    // app_bar_main is mapped to 41, so getDataBinder routes it to method 0. Its case there checks
    // for the tag "layout/app_bar_main_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_change_password_success, LAYOUT_DIALOGCHANGEPASSWORDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_common_error_layout, LAYOUT_DIALOGCOMMONERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_encountered, LAYOUT_DIALOGENCOUNTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_feed_user_status, LAYOUT_DIALOGFEEDUSERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_flash_message_preview, LAYOUT_DIALOGFLASHMESSAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_free_chat_confirm, LAYOUT_DIALOGFREECHATCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_login_bonus, LAYOUT_DIALOGLOGINBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_matching, LAYOUT_DIALOGMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_multi_say_hi, LAYOUT_DIALOGMULTISAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_out_of_coin, LAYOUT_DIALOGOUTOFCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_photos_viewpager, LAYOUT_DIALOGPHOTOSVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_prevent_upload_media, LAYOUT_DIALOGPREVENTUPLOADMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_question_and_answer, LAYOUT_DIALOGQUESTIONANDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_question_select, LAYOUT_DIALOGQUESTIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_random_offer_discount_expired, LAYOUT_DIALOGRANDOMOFFERDISCOUNTEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_remind_info, LAYOUT_DIALOGREMINDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_require_about, LAYOUT_DIALOGREQUIREABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_require_education, LAYOUT_DIALOGREQUIREEDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_require_email, LAYOUT_DIALOGREQUIREEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_require_media, LAYOUT_DIALOGREQUIREMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_require_personality, LAYOUT_DIALOGREQUIREPERSONALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_require_profession, LAYOUT_DIALOGREQUIREPROFESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_require_zodiac, LAYOUT_DIALOGREQUIREZODIAC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_retry, LAYOUT_DIALOGRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_rewarded_video_outofcoins, LAYOUT_DIALOGREWARDEDVIDEOOUTOFCOINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_sale_event_campaign, LAYOUT_DIALOGSALEEVENTCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_say_hi_confirm, LAYOUT_DIALOGSAYHICONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_say_hi_reward, LAYOUT_DIALOGSAYHIREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_simple, LAYOUT_DIALOGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_test_mode, LAYOUT_DIALOGTESTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_under_maintenance, LAYOUT_DIALOGUNDERMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_unlock_fan_confirm, LAYOUT_DIALOGUNLOCKFANCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_unlock_viewed_me_confirm, LAYOUT_DIALOGUNLOCKVIEWEDMECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_unmatch_explanation, LAYOUT_DIALOGUNMATCHEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.dialog_warning_info, LAYOUT_DIALOGWARNINGINFO);
    // forgot_email_sent_dialog is mapped to 79, after the whole dialog_ run, which keeps the
    // values in step with the alphabetical numbering of the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.forgot_email_sent_dialog, LAYOUT_FORGOTEMAILSENTDIALOG);
    // From here the values cross from method 1's range into method 2's range at fragment_login
    // (101). The value stored for a resource id is all that decides which switch method is
    // searched for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_ad_overlay_dialog, LAYOUT_FRAGMENTADOVERLAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_ai_about_me_generator, LAYOUT_FRAGMENTAIABOUTMEGENERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_ai_icebreaker_generator, LAYOUT_FRAGMENTAIICEBREAKERGENERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_camera_verify_photo, LAYOUT_FRAGMENTCAMERAVERIFYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_cs_bad_feedback, LAYOUT_FRAGMENTCSBADFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_cs_feedback, LAYOUT_FRAGMENTCSFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_cs_happy_feedback, LAYOUT_FRAGMENTCSHAPPYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_feed_filter, LAYOUT_FRAGMENTFEEDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_feed_profile, LAYOUT_FRAGMENTFEEDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_feed_profile_media_item, LAYOUT_FRAGMENTFEEDPROFILEMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_inbox_blocked_users, LAYOUT_FRAGMENTINBOXBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_inbox_charm, LAYOUT_FRAGMENTINBOXCHARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_inbox_conversation, LAYOUT_FRAGMENTINBOXCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_inbox_conversations, LAYOUT_FRAGMENTINBOXCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_input_location, LAYOUT_FRAGMENTINPUTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_location_enable_dialog, LAYOUT_FRAGMENTLOCATIONENABLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_meet, LAYOUT_FRAGMENTMEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_meet_cards, LAYOUT_FRAGMENTMEETCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_name_age_selection, LAYOUT_FRAGMENTNAMEAGESELECTION);
    // fragment_notification and the next entry, fragment_notifications, differ by one letter but
    // are separate keys. Swapping their constants here would route each to the other's case, where
    // the tag check would then throw for every view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_photo_review, LAYOUT_FRAGMENTPHOTOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_place_search, LAYOUT_FRAGMENTPLACESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit, LAYOUT_FRAGMENTPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit_basics, LAYOUT_FRAGMENTPROFILEEDITBASICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit_general, LAYOUT_FRAGMENTPROFILEEDITGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit_interest, LAYOUT_FRAGMENTPROFILEEDITINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit_languages_i_know, LAYOUT_FRAGMENTPROFILEEDITLANGUAGESIKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit_lifestyle, LAYOUT_FRAGMENTPROFILEEDITLIFESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit_relationship, LAYOUT_FRAGMENTPROFILEEDITRELATIONSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit_religion, LAYOUT_FRAGMENTPROFILEEDITRELIGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_edit_tag, LAYOUT_FRAGMENTPROFILEEDITTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_media, LAYOUT_FRAGMENTPROFILEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_profile_medias_action, LAYOUT_FRAGMENTPROFILEMEDIASACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_push_notification_config, LAYOUT_FRAGMENTPUSHNOTIFICATIONCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_random_reward, LAYOUT_FRAGMENTRANDOMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_signup_info, LAYOUT_FRAGMENTSIGNUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_unlock_success, LAYOUT_FRAGMENTUNLOCKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_upload_photo_dialog, LAYOUT_FRAGMENTUPLOADPHOTODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_verify_photo, LAYOUT_FRAGMENTVERIFYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_video_review, LAYOUT_FRAGMENTVIDEOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.fragment_who_online, LAYOUT_FRAGMENTWHOONLINE);
    // The layout_-prefixed resources start at 131. From this entry onward, values of 151 and above
    // are served by method 3, and the first such value appears at
    // layout_upgrade_account_looking_for_countries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_encounter_fragment, LAYOUT_LAYOUTENCOUNTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_ice_break_item, LAYOUT_LAYOUTICEBREAKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_inbox_encounter, LAYOUT_LAYOUTINBOXENCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_inbox_encounter_collapsed, LAYOUT_LAYOUTINBOXENCOUNTERCOLLAPSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_inbox_reminded, LAYOUT_LAYOUTINBOXREMINDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_inbox_source, LAYOUT_LAYOUTINBOXSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_logout_confirm, LAYOUT_LAYOUTLOGOUTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_media_item, LAYOUT_LAYOUTMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_meet_card_tutorial, LAYOUT_LAYOUTMEETCARDTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_mode_item, LAYOUT_LAYOUTMODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_native_ad_grid, LAYOUT_LAYOUTNATIVEADGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_native_ad_profile_full, LAYOUT_LAYOUTNATIVEADPROFILEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_newface_item, LAYOUT_LAYOUTNEWFACEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_power_account_expired, LAYOUT_LAYOUTPOWERACCOUNTEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_power_account_package, LAYOUT_LAYOUTPOWERACCOUNTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_power_account_retry, LAYOUT_LAYOUTPOWERACCOUNTRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_public_profile_required, LAYOUT_LAYOUTPUBLICPROFILEREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_sale_event_campaign_card, LAYOUT_LAYOUTSALEEVENTCAMPAIGNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_set_password_confirm, LAYOUT_LAYOUTSETPASSWORDCONFIRM);
    // This entry maps to 150, the last number served by internalGetViewDataBinding2. The next
    // entry maps to 151 and moves to method 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_successfully_purchase_pa_dialog, LAYOUT_LAYOUTSUCCESSFULLYPURCHASEPADIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_upgrade_account_looking_for_countries, LAYOUT_LAYOUTUPGRADEACCOUNTLOOKINGFORCOUNTRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.layout_verify_photo_explanation, LAYOUT_LAYOUTVERIFYPHOTOEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.meet_skeleton_view, LAYOUT_MEETSKELETONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.photo_fragment, LAYOUT_PHOTOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.top_sheet_dialog, LAYOUT_TOPSHEETDIALOG);
    // tw_checkable_country_item maps to 156. It is ordered by its literal name, which is why it
    // falls between top_sheet_dialog and the view_ entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.tw_checkable_country_item, LAYOUT_TWCHECKABLECOUNTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_ai_keyword_item, LAYOUT_VIEWAIKEYWORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_ai_suggestion_active_item, LAYOUT_VIEWAISUGGESTIONACTIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_ai_suggestion_item, LAYOUT_VIEWAISUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_app_bar_layout, LAYOUT_VIEWAPPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_blocked_user_item, LAYOUT_VIEWBLOCKEDUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_charm_item, LAYOUT_VIEWCHARMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_coin_item, LAYOUT_VIEWCOINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_coin_item_dialog, LAYOUT_VIEWCOINITEMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_content_main, LAYOUT_VIEWCONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_conversation_item, LAYOUT_VIEWCONVERSATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_daily_set_of_like_item, LAYOUT_VIEWDAILYSETOFLIKEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_footer, LAYOUT_VIEWFEEDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_header, LAYOUT_VIEWFEEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_hot_pick_no_video, LAYOUT_VIEWFEEDHOTPICKNOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_hot_pick_photo, LAYOUT_VIEWFEEDHOTPICKPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_hot_pick_video, LAYOUT_VIEWFEEDHOTPICKVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_my_fan_no_video, LAYOUT_VIEWFEEDMYFANNOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_my_fan_photo, LAYOUT_VIEWFEEDMYFANPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_my_fan_video, LAYOUT_VIEWFEEDMYFANVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_no_video, LAYOUT_VIEWFEEDNOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_online_no_video, LAYOUT_VIEWFEEDONLINENOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_online_photo, LAYOUT_VIEWFEEDONLINEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_online_video, LAYOUT_VIEWFEEDONLINEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_people_i_liked_no_video, LAYOUT_VIEWFEEDPEOPLEILIKEDNOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_people_i_liked_photo, LAYOUT_VIEWFEEDPEOPLEILIKEDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_people_i_liked_video, LAYOUT_VIEWFEEDPEOPLEILIKEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_photo, LAYOUT_VIEWFEEDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_feed_video, LAYOUT_VIEWFEEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_gdpr, LAYOUT_VIEWGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_get_coins, LAYOUT_VIEWGETCOINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_inbox_native_ad, LAYOUT_VIEWINBOXNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_inbox_power_account_ad_item, LAYOUT_VIEWINBOXPOWERACCOUNTADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_inbox_tab_his, LAYOUT_VIEWINBOXTABHIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_inbox_tab_messages, LAYOUT_VIEWINBOXTABMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_introduce_description, LAYOUT_VIEWINTRODUCEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_link_account_pager_item, LAYOUT_VIEWLINKACCOUNTPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_media_popup_menu_window, LAYOUT_VIEWMEDIAPOPUPMENUWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_notification_item, LAYOUT_VIEWNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_notification_sale_event_item, LAYOUT_VIEWNOTIFICATIONSALEEVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_place_detail, LAYOUT_VIEWPLACEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_power_account, LAYOUT_VIEWPOWERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_power_account_feature_item, LAYOUT_VIEWPOWERACCOUNTFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_power_account_feature_text_item, LAYOUT_VIEWPOWERACCOUNTFEATURETEXTITEM);
    // view_power_account_subscription_item maps to 200, the last number served by method 3. From
    // the next entry on, numbers go to method 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_power_account_subscription_item, LAYOUT_VIEWPOWERACCOUNTSUBSCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_profile_property_item, LAYOUT_VIEWPROFILEPROPERTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_profile_property_selectable_item, LAYOUT_VIEWPROFILEPROPERTYSELECTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_profile_property_selected_item, LAYOUT_VIEWPROFILEPROPERTYSELECTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_profile_question_answer_item, LAYOUT_VIEWPROFILEQUESTIONANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_profile_question_item, LAYOUT_VIEWPROFILEQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_report_user_list_item, LAYOUT_VIEWREPORTUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_safety_tip, LAYOUT_VIEWSAFETYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_sale_event_campaign_feature_item, LAYOUT_VIEWSALEEVENTCAMPAIGNFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_sayhi_item, LAYOUT_VIEWSAYHIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_system_message_item, LAYOUT_VIEWSYSTEMMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_user_media_item, LAYOUT_VIEWUSERMEDIAITEM);
    // The final entry maps to 212, matching the highest constant. After this block the table holds
    // 212 pairs, one for each LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.innovate.KoreaSocial.R.layout.view_user_media_placeholder_item, LAYOUT_VIEWUSERMEDIAPLACEHOLDERITEM);
  }

  /**
   * Handles internal numbers 1 to 50. Each case first confirms that the view's tag names the same
   * layout the number stands for, then constructs that layout's binding from the component and
   * view. A matching case either returns a new binding or throws, so control reaches the final
   * return only for a number that has no case here.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch compares internal numbers, not resource ids. getDataBinder has already translated
    // layoutId through INTERNAL_LAYOUT_ID_LOOKUP before calling here.
    switch(internalId) {
      // Worked path: a view inflated from activity_account_settings has layoutId
      // R.layout.activity_account_settings. That maps to 1, and (1 - 1) / 50 = 0 routes it here.
      // The tag check then needs the exact string "layout/activity_account_settings_0". Calling
      // equals on the literal rather than on the tag means a non-String tag simply fails the
      // comparison instead of throwing a cast error.
      case  LAYOUT_ACTIVITYACCOUNTSETTINGS: {
        if ("layout/activity_account_settings_0".equals(tag)) {
          return new ActivityAccountSettingsBindingImpl(component, view);
        }
        // Reached when the layout id and the view disagree, for example a view tagged
        // "layout/activity_banned_0" passed with the activity_account_settings id. The message
        // names the expected layout and echoes the received tag, which shows which of the two was
        // wrong.
        throw new IllegalArgumentException("The tag for activity_account_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANNED: {
        if ("layout/activity_banned_0".equals(tag)) {
          return new ActivityBannedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_banned is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEOFCONDUCT: {
        if ("layout/activity_code_of_conduct_0".equals(tag)) {
          return new ActivityCodeOfConductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_of_conduct is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTRYSELECTION: {
        if ("layout/activity_country_selection_0".equals(tag)) {
          return new ActivityCountrySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAILYSETOFLIKES: {
        if ("layout/activity_daily_set_of_likes_0".equals(tag)) {
          return new ActivityDailySetOfLikesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_daily_set_of_likes is invalid. Received: " + tag);
      }
      // activity_feed_filter (6) and fragment_feed_filter (90) are separate resources with
      // separate tags. This case accepts only the activity_ form, so the fragment's view passed
      // with this id throws.
      case  LAYOUT_ACTIVITYFEEDFILTER: {
        if ("layout/activity_feed_filter_0".equals(tag)) {
          return new ActivityFeedFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDPROFILE: {
        if ("layout/activity_feed_profile_0".equals(tag)) {
          return new ActivityFeedProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDPROFILEMEDIAS: {
        if ("layout/activity_feed_profile_medias_0".equals(tag)) {
          return new ActivityFeedProfileMediasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_profile_medias is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETCOINS: {
        if ("layout/activity_get_coins_0".equals(tag)) {
          return new ActivityGetCoinsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_coins is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINBOXBLOCKEDUSERS: {
        if ("layout/activity_inbox_blocked_users_0".equals(tag)) {
          return new ActivityInboxBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inbox_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINBOXCONVERSATION: {
        if ("layout/activity_inbox_conversation_0".equals(tag)) {
          return new ActivityInboxConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inbox_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTLOCATION: {
        if ("layout/activity_input_location_0".equals(tag)) {
          return new ActivityInputLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIEND: {
        if ("layout/activity_invite_friend_0".equals(tag)) {
          return new ActivityInviteFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGESETTING: {
        if ("layout/activity_language_setting_0".equals(tag)) {
          return new ActivityLanguageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDIAVIEWER: {
        if ("layout/activity_media_viewer_0".equals(tag)) {
          return new ActivityMediaViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDIASGUIDELINES: {
        if ("layout/activity_medias_guidelines_0".equals(tag)) {
          return new ActivityMediasGuidelinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_medias_guidelines is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFANS: {
        if ("layout/activity_my_fans_0".equals(tag)) {
          return new ActivityMyFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONS: {
        if ("layout/activity_notifications_0".equals(tag)) {
          return new ActivityNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPEOPLEILIKED: {
        if ("layout/activity_people_i_liked_0".equals(tag)) {
          return new ActivityPeopleILikedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_people_i_liked is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLACESEARCH: {
        if ("layout/activity_place_search_0".equals(tag)) {
          return new ActivityPlaceSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_place_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOWERACCOUNT: {
        if ("layout/activity_power_account_0".equals(tag)) {
          return new ActivityPowerAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_power_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOWERACCOUNTPOLICY: {
        if ("layout/activity_power_account_policy_0".equals(tag)) {
          return new ActivityPowerAccountPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_power_account_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWMEDIA: {
        if ("layout/activity_preview_media_0".equals(tag)) {
          return new ActivityPreviewMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEEDIT: {
        if ("layout/activity_profile_edit_0".equals(tag)) {
          return new ActivityProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHNOTIFICATIONCONFIG: {
        if ("layout/activity_push_notification_config_0".equals(tag)) {
          return new ActivityPushNotificationConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_notification_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANDOMREWARD: {
        if ("layout/activity_random_reward_0".equals(tag)) {
          return new ActivityRandomRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_random_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new ActivityResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAFETYHUB: {
        if ("layout/activity_safety_hub_0".equals(tag)) {
          return new ActivitySafetyHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_safety_hub is invalid. Received: " + tag);
      }
      // activity_sign_up and activity_signup_info are spelled differently ("sign_up" against
      // "signup"). The comparison is exact, so a tag of "layout/activity_signup_0" would not match
      // here and would throw.
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPINFO: {
        if ("layout/activity_signup_info_0".equals(tag)) {
          return new ActivitySignupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMCONDITIONS: {
        if ("layout/activity_term_conditions_0".equals(tag)) {
          return new ActivityTermConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_term_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIAL: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new ActivityTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYACCOUNT: {
        if ("layout/activity_verify_account_0".equals(tag)) {
          return new ActivityVerifyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYPHOTO: {
        if ("layout/activity_verify_photo_0".equals(tag)) {
          return new ActivityVerifyPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_photo is invalid. Received: " + tag);
      }
      // The activity's resource is spelled web_view, while the fragment's resource is spelled
      // webview. Each case compares against its own spelling, so the two cannot be confused by the
      // tag check.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHOVIEWEDME: {
        if ("layout/activity_who_viewed_me_0".equals(tag)) {
          return new ActivityWhoViewedMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_who_viewed_me is invalid. Received: " + tag);
      }
      // Handles internal number 41. It sits here rather than with the dialog cases because its
      // number, not its name prefix, decides the method.
      case  LAYOUT_APPBARMAIN: {
        if ("layout/app_bar_main_0".equals(tag)) {
          return new AppBarMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEPASSWORDSUCCESS: {
        if ("layout/dialog_change_password_success_0".equals(tag)) {
          return new DialogChangePasswordSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_password_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONERRORLAYOUT: {
        if ("layout/dialog_common_error_layout_0".equals(tag)) {
          return new DialogCommonErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_error_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRM: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEACCOUNT: {
        if ("layout/dialog_delete_account_0".equals(tag)) {
          return new DialogDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGENCOUNTERED: {
        if ("layout/dialog_encountered_0".equals(tag)) {
          return new DialogEncounteredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_encountered is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEEDUSERSTATUS: {
        if ("layout/dialog_feed_user_status_0".equals(tag)) {
          return new DialogFeedUserStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feed_user_status is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFLASHMESSAGEPREVIEW: {
        if ("layout/dialog_flash_message_preview_0".equals(tag)) {
          return new DialogFlashMessagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_flash_message_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFREECHATCONFIRM: {
        if ("layout/dialog_free_chat_confirm_0".equals(tag)) {
          return new DialogFreeChatConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_chat_confirm is invalid. Received: " + tag);
      }
      // Internal number 50, the last case this method can receive. (50 - 1) / 50 = 0, whereas 51
      // would already go to method 1.
      case  LAYOUT_DIALOGLOGINBONUS: {
        if ("layout/dialog_login_bonus_0".equals(tag)) {
          return new DialogLoginBonusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_bonus is invalid. Received: " + tag);
      }
    }
    // With the current numbering, every number routed here (1 to 50) has a case above, so this
    // null is reached only if a constant in that range loses its case. getDataBinder then passes
    // the null on to its own caller.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100, with the same per-case contract as method 0: a matching
   * tag yields a new binding, a mismatched tag throws IllegalArgumentException, and a number with
   * no case falls through to null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.dialog_matching maps to 51, and (51 - 1) / 50 = 1 selects this
      // method. The view's tag must then equal "layout/dialog_matching_0" for
      // DialogMatchingBindingImpl to be built.
      case  LAYOUT_DIALOGMATCHING: {
        if ("layout/dialog_matching_0".equals(tag)) {
          return new DialogMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMULTISAYHI: {
        if ("layout/dialog_multi_say_hi_0".equals(tag)) {
          return new DialogMultiSayHiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_multi_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOUTOFCOIN: {
        if ("layout/dialog_out_of_coin_0".equals(tag)) {
          return new DialogOutOfCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_out_of_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPHOTOSVIEWPAGER: {
        if ("layout/dialog_photos_viewpager_0".equals(tag)) {
          return new DialogPhotosViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_photos_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPREVENTUPLOADMEDIA: {
        if ("layout/dialog_prevent_upload_media_0".equals(tag)) {
          return new DialogPreventUploadMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prevent_upload_media is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUESTIONANDANSWER: {
        if ("layout/dialog_question_and_answer_0".equals(tag)) {
          return new DialogQuestionAndAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_question_and_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUESTIONSELECT: {
        if ("layout/dialog_question_select_0".equals(tag)) {
          return new DialogQuestionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_question_select is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRANDOMOFFERDISCOUNTEXPIRED: {
        if ("layout/dialog_random_offer_discount_expired_0".equals(tag)) {
          return new DialogRandomOfferDiscountExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_random_offer_discount_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMINDINFO: {
        if ("layout/dialog_remind_info_0".equals(tag)) {
          return new DialogRemindInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remind_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREABOUT: {
        if ("layout/dialog_require_about_0".equals(tag)) {
          return new DialogRequireAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_about is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREEDUCATION: {
        if ("layout/dialog_require_education_0".equals(tag)) {
          return new DialogRequireEducationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_education is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREEMAIL: {
        if ("layout/dialog_require_email_0".equals(tag)) {
          return new DialogRequireEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_email is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREMEDIA: {
        if ("layout/dialog_require_media_0".equals(tag)) {
          return new DialogRequireMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_media is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREPERSONALITY: {
        if ("layout/dialog_require_personality_0".equals(tag)) {
          return new DialogRequirePersonalityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_personality is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREPROFESSION: {
        if ("layout/dialog_require_profession_0".equals(tag)) {
          return new DialogRequireProfessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_profession is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUIREZODIAC: {
        if ("layout/dialog_require_zodiac_0".equals(tag)) {
          return new DialogRequireZodiacBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_zodiac is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRETRY: {
        if ("layout/dialog_retry_0".equals(tag)) {
          return new DialogRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_retry is invalid. Received: " + tag);
      }
      // The tag literal spells this layout as "outofcoins" with no separators, unlike
      // dialog_out_of_coin in an earlier case. The two are different layouts, and each accepts
      // only its own spelling.
      case  LAYOUT_DIALOGREWARDEDVIDEOOUTOFCOINS: {
        if ("layout/dialog_rewarded_video_outofcoins_0".equals(tag)) {
          return new DialogRewardedVideoOutofcoinsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rewarded_video_outofcoins is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSALEEVENTCAMPAIGN: {
        if ("layout/dialog_sale_event_campaign_0".equals(tag)) {
          return new DialogSaleEventCampaignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sale_event_campaign is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAYHICONFIRM: {
        if ("layout/dialog_say_hi_confirm_0".equals(tag)) {
          return new DialogSayHiConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_say_hi_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAYHIREWARD: {
        if ("layout/dialog_say_hi_reward_0".equals(tag)) {
          return new DialogSayHiRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_say_hi_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIMPLE: {
        if ("layout/dialog_simple_0".equals(tag)) {
          return new DialogSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTESTMODE: {
        if ("layout/dialog_test_mode_0".equals(tag)) {
          return new DialogTestModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_test_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNDERMAINTENANCE: {
        if ("layout/dialog_under_maintenance_0".equals(tag)) {
          return new DialogUnderMaintenanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_under_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKFANCONFIRM: {
        if ("layout/dialog_unlock_fan_confirm_0".equals(tag)) {
          return new DialogUnlockFanConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_fan_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKVIEWEDMECONFIRM: {
        if ("layout/dialog_unlock_viewed_me_confirm_0".equals(tag)) {
          return new DialogUnlockViewedMeConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_viewed_me_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNMATCHEXPLANATION: {
        if ("layout/dialog_unmatch_explanation_0".equals(tag)) {
          return new DialogUnmatchExplanationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unmatch_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWARNINGINFO: {
        if ("layout/dialog_warning_info_0".equals(tag)) {
          return new DialogWarningInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_warning_info is invalid. Received: " + tag);
      }
      // Internal number 79. The case belongs here because 79 lies in this method's range of 51 to
      // 100, even though the name is not dialog_-prefixed like its neighbours.
      case  LAYOUT_FORGOTEMAILSENTDIALOG: {
        if ("layout/forgot_email_sent_dialog_0".equals(tag)) {
          return new ForgotEmailSentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_email_sent_dialog is invalid. Received: " + tag);
      }
      // fragment_account_settings and activity_account_settings are separate layouts handled in
      // different methods, 80 here and 1 in method 0. Their tags differ only in the prefix.
      case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
        if ("layout/fragment_account_settings_0".equals(tag)) {
          return new FragmentAccountSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADOVERLAYDIALOG: {
        if ("layout/fragment_ad_overlay_dialog_0".equals(tag)) {
          return new FragmentAdOverlayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ad_overlay_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIABOUTMEGENERATOR: {
        if ("layout/fragment_ai_about_me_generator_0".equals(tag)) {
          return new FragmentAiAboutMeGeneratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_about_me_generator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIICEBREAKERGENERATOR: {
        if ("layout/fragment_ai_icebreaker_generator_0".equals(tag)) {
          return new FragmentAiIcebreakerGeneratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_icebreaker_generator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          return new FragmentCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERAVERIFYPHOTO: {
        if ("layout/fragment_camera_verify_photo_0".equals(tag)) {
          return new FragmentCameraVerifyPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_verify_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCSBADFEEDBACK: {
        if ("layout/fragment_cs_bad_feedback_0".equals(tag)) {
          return new FragmentCsBadFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cs_bad_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCSFEEDBACK: {
        if ("layout/fragment_cs_feedback_0".equals(tag)) {
          return new FragmentCsFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cs_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCSHAPPYFEEDBACK: {
        if ("layout/fragment_cs_happy_feedback_0".equals(tag)) {
          return new FragmentCsHappyFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cs_happy_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDFILTER: {
        if ("layout/fragment_feed_filter_0".equals(tag)) {
          return new FragmentFeedFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDPROFILE: {
        if ("layout/fragment_feed_profile_0".equals(tag)) {
          return new FragmentFeedProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDPROFILEMEDIAITEM: {
        if ("layout/fragment_feed_profile_media_item_0".equals(tag)) {
          return new FragmentFeedProfileMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_profile_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOX: {
        if ("layout/fragment_inbox_0".equals(tag)) {
          return new FragmentInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXBLOCKEDUSERS: {
        if ("layout/fragment_inbox_blocked_users_0".equals(tag)) {
          return new FragmentInboxBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXCHARM: {
        if ("layout/fragment_inbox_charm_0".equals(tag)) {
          return new FragmentInboxCharmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_charm is invalid. Received: " + tag);
      }
      // fragment_inbox_conversation (97) and fragment_inbox_conversations (98) differ only by a
      // trailing "s". Both the number and the exact tag keep them apart, so each view gets its own
      // binding class.
      case  LAYOUT_FRAGMENTINBOXCONVERSATION: {
        if ("layout/fragment_inbox_conversation_0".equals(tag)) {
          return new FragmentInboxConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXCONVERSATIONS: {
        if ("layout/fragment_inbox_conversations_0".equals(tag)) {
          return new FragmentInboxConversationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_conversations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTLOCATION: {
        if ("layout/fragment_input_location_0".equals(tag)) {
          return new FragmentInputLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_location is invalid. Received: " + tag);
      }
      // Internal number 100, the last case this method can receive: (100 - 1) / 50 = 1, whereas
      // 101 goes to method 2.
      case  LAYOUT_FRAGMENTLOCATIONENABLEDIALOG: {
        if ("layout/fragment_location_enable_dialog_0".equals(tag)) {
          return new FragmentLocationEnableDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_enable_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 51 to 100 has no case above. getDataBinder returns the null
    // unchanged.
    return null;
  }

  /**
   * Handles internal numbers 101 to 150 in the same way as the earlier methods. The fragment_ and
   * layout_ cases share this method only because their numbers fall in its range.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.fragment_login maps to 101, and (101 - 1) / 50 = 2 selects this
      // method. The tag must then be "layout/fragment_login_0" for FragmentLoginBindingImpl to be
      // built.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEET: {
        if ("layout/fragment_meet_0".equals(tag)) {
          return new FragmentMeetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEETCARDS: {
        if ("layout/fragment_meet_cards_0".equals(tag)) {
          return new FragmentMeetCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meet_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAMEAGESELECTION: {
        if ("layout/fragment_name_age_selection_0".equals(tag)) {
          return new FragmentNameAgeSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_name_age_selection is invalid. Received: " + tag);
      }
      // fragment_notification and the next case's fragment_notifications are checked against
      // different literals. Passing a fragment_notifications view with the fragment_notification
      // id ends in the exception below, with "layout/fragment_notifications_0" shown as the
      // received tag.
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONS: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOREVIEW: {
        if ("layout/fragment_photo_review_0".equals(tag)) {
          return new FragmentPhotoReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACESEARCH: {
        if ("layout/fragment_place_search_0".equals(tag)) {
          return new FragmentPlaceSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDIT: {
        if ("layout/fragment_profile_edit_0".equals(tag)) {
          return new FragmentProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITBASICS: {
        if ("layout/fragment_profile_edit_basics_0".equals(tag)) {
          return new FragmentProfileEditBasicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_basics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITGENERAL: {
        if ("layout/fragment_profile_edit_general_0".equals(tag)) {
          return new FragmentProfileEditGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_general is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITINTEREST: {
        if ("layout/fragment_profile_edit_interest_0".equals(tag)) {
          return new FragmentProfileEditInterestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITLANGUAGESIKNOW: {
        if ("layout/fragment_profile_edit_languages_i_know_0".equals(tag)) {
          return new FragmentProfileEditLanguagesIKnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_languages_i_know is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITLIFESTYLE: {
        if ("layout/fragment_profile_edit_lifestyle_0".equals(tag)) {
          return new FragmentProfileEditLifestyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_lifestyle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITRELATIONSHIP: {
        if ("layout/fragment_profile_edit_relationship_0".equals(tag)) {
          return new FragmentProfileEditRelationshipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_relationship is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITRELIGION: {
        if ("layout/fragment_profile_edit_religion_0".equals(tag)) {
          return new FragmentProfileEditReligionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_religion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITTAG: {
        if ("layout/fragment_profile_edit_tag_0".equals(tag)) {
          return new FragmentProfileEditTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_tag is invalid. Received: " + tag);
      }
      // fragment_profile_media and fragment_profile_medias_action are different layouts: the
      // second adds "s" and "_action". Each case accepts only its own literal.
      case  LAYOUT_FRAGMENTPROFILEMEDIA: {
        if ("layout/fragment_profile_media_0".equals(tag)) {
          return new FragmentProfileMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMEDIASACTION: {
        if ("layout/fragment_profile_medias_action_0".equals(tag)) {
          return new FragmentProfileMediasActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_medias_action is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUSHNOTIFICATIONCONFIG: {
        if ("layout/fragment_push_notification_config_0".equals(tag)) {
          return new FragmentPushNotificationConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_notification_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANDOMREWARD: {
        if ("layout/fragment_random_reward_0".equals(tag)) {
          return new FragmentRandomRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_random_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPASSWORD: {
        if ("layout/fragment_set_password_0".equals(tag)) {
          return new FragmentSetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUPINFO: {
        if ("layout/fragment_signup_info_0".equals(tag)) {
          return new FragmentSignupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNLOCKSUCCESS: {
        if ("layout/fragment_unlock_success_0".equals(tag)) {
          return new FragmentUnlockSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADPHOTODIALOG: {
        if ("layout/fragment_upload_photo_dialog_0".equals(tag)) {
          return new FragmentUploadPhotoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_photo_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYPHOTO: {
        if ("layout/fragment_verify_photo_0".equals(tag)) {
          return new FragmentVerifyPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOREVIEW: {
        if ("layout/fragment_video_review_0".equals(tag)) {
          return new FragmentVideoReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_review is invalid. Received: " + tag);
      }
      // The fragment's resource is spelled webview, while the activity's resource (handled in
      // method 0) is spelled web_view. A tag spelled the other way fails this check.
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWHOONLINE: {
        if ("layout/fragment_who_online_0".equals(tag)) {
          return new FragmentWhoOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_who_online is invalid. Received: " + tag);
      }
      // Internal number 131 starts the layout_-prefixed resources. They are handled here up to
      // 150, and the remaining two go to method 3.
      case  LAYOUT_LAYOUTENCOUNTERFRAGMENT: {
        if ("layout/layout_encounter_fragment_0".equals(tag)) {
          return new LayoutEncounterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_encounter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTICEBREAKITEM: {
        if ("layout/layout_ice_break_item_0".equals(tag)) {
          return new LayoutIceBreakItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ice_break_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINBOXENCOUNTER: {
        if ("layout/layout_inbox_encounter_0".equals(tag)) {
          return new LayoutInboxEncounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_encounter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINBOXENCOUNTERCOLLAPSED: {
        if ("layout/layout_inbox_encounter_collapsed_0".equals(tag)) {
          return new LayoutInboxEncounterCollapsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_encounter_collapsed is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINBOXREMINDED: {
        if ("layout/layout_inbox_reminded_0".equals(tag)) {
          return new LayoutInboxRemindedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_reminded is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINBOXSOURCE: {
        if ("layout/layout_inbox_source_0".equals(tag)) {
          return new LayoutInboxSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_source is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGOUTCONFIRM: {
        if ("layout/layout_logout_confirm_0".equals(tag)) {
          return new LayoutLogoutConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_logout_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMEDIAITEM: {
        if ("layout/layout_media_item_0".equals(tag)) {
          return new LayoutMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMEETCARDTUTORIAL: {
        if ("layout/layout_meet_card_tutorial_0".equals(tag)) {
          return new LayoutMeetCardTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_meet_card_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMODEITEM: {
        if ("layout/layout_mode_item_0".equals(tag)) {
          return new LayoutModeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mode_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNATIVEADGRID: {
        if ("layout/layout_native_ad_grid_0".equals(tag)) {
          return new LayoutNativeAdGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_native_ad_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNATIVEADPROFILEFULL: {
        if ("layout/layout_native_ad_profile_full_0".equals(tag)) {
          return new LayoutNativeAdProfileFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_native_ad_profile_full is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWFACEITEM: {
        if ("layout/layout_newface_item_0".equals(tag)) {
          return new LayoutNewfaceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_newface_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOWERACCOUNTEXPIRED: {
        if ("layout/layout_power_account_expired_0".equals(tag)) {
          return new LayoutPowerAccountExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_account_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOWERACCOUNTPACKAGE: {
        if ("layout/layout_power_account_package_0".equals(tag)) {
          return new LayoutPowerAccountPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_account_package is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOWERACCOUNTRETRY: {
        if ("layout/layout_power_account_retry_0".equals(tag)) {
          return new LayoutPowerAccountRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_power_account_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPUBLICPROFILEREQUIRED: {
        if ("layout/layout_public_profile_required_0".equals(tag)) {
          return new LayoutPublicProfileRequiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_public_profile_required is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSALEEVENTCAMPAIGNCARD: {
        if ("layout/layout_sale_event_campaign_card_0".equals(tag)) {
          return new LayoutSaleEventCampaignCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sale_event_campaign_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETPASSWORDCONFIRM: {
        if ("layout/layout_set_password_confirm_0".equals(tag)) {
          return new LayoutSetPasswordConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_set_password_confirm is invalid. Received: " + tag);
      }
      // Internal number 150, the last case this method can receive: (150 - 1) / 50 = 2.
      case  LAYOUT_LAYOUTSUCCESSFULLYPURCHASEPADIALOG: {
        if ("layout/layout_successfully_purchase_pa_dialog_0".equals(tag)) {
          return new LayoutSuccessfullyPurchasePaDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_successfully_purchase_pa_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 101 to 150 has no case above. The null flows back out through
    // getDataBinder.
    return null;
  }

  /**
   * Handles internal numbers 151 to 200. It covers the last two layout_ resources,
   * meet_skeleton_view, photo_fragment, top_sheet_dialog, tw_checkable_country_item and the view_
   * layouts up to 200.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked path: this layout maps to 151, and (151 - 1) / 50 = 3 selects this method. It is
      // the first case here even though the other layout_ cases live in method 2.
      case  LAYOUT_LAYOUTUPGRADEACCOUNTLOOKINGFORCOUNTRIES: {
        if ("layout/layout_upgrade_account_looking_for_countries_0".equals(tag)) {
          return new LayoutUpgradeAccountLookingForCountriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upgrade_account_looking_for_countries is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVERIFYPHOTOEXPLANATION: {
        if ("layout/layout_verify_photo_explanation_0".equals(tag)) {
          return new LayoutVerifyPhotoExplanationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_verify_photo_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_MEETSKELETONVIEW: {
        if ("layout/meet_skeleton_view_0".equals(tag)) {
          return new MeetSkeletonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meet_skeleton_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOFRAGMENT: {
        if ("layout/photo_fragment_0".equals(tag)) {
          return new PhotoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPSHEETDIALOG: {
        if ("layout/top_sheet_dialog_0".equals(tag)) {
          return new TopSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_sheet_dialog is invalid. Received: " + tag);
      }
      // The expected tag keeps the resource name exactly, "tw_checkable_country_item" included, so
      // the tag must be "layout/tw_checkable_country_item_0".
      case  LAYOUT_TWCHECKABLECOUNTRYITEM: {
        if ("layout/tw_checkable_country_item_0".equals(tag)) {
          return new TwCheckableCountryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tw_checkable_country_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAIKEYWORDITEM: {
        if ("layout/view_ai_keyword_item_0".equals(tag)) {
          return new ViewAiKeywordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ai_keyword_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAISUGGESTIONACTIVEITEM: {
        if ("layout/view_ai_suggestion_active_item_0".equals(tag)) {
          return new ViewAiSuggestionActiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ai_suggestion_active_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAISUGGESTIONITEM: {
        if ("layout/view_ai_suggestion_item_0".equals(tag)) {
          return new ViewAiSuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ai_suggestion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAPPBARLAYOUT: {
        if ("layout/view_app_bar_layout_0".equals(tag)) {
          return new ViewAppBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBLOCKEDUSERITEM: {
        if ("layout/view_blocked_user_item_0".equals(tag)) {
          return new ViewBlockedUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_blocked_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHARMITEM: {
        if ("layout/view_charm_item_0".equals(tag)) {
          return new ViewCharmItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_charm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOINITEM: {
        if ("layout/view_coin_item_0".equals(tag)) {
          return new ViewCoinItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_coin_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOINITEMDIALOG: {
        if ("layout/view_coin_item_dialog_0".equals(tag)) {
          return new ViewCoinItemDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_coin_item_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTMAIN: {
        if ("layout/view_content_main_0".equals(tag)) {
          return new ViewContentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONVERSATIONITEM: {
        if ("layout/view_conversation_item_0".equals(tag)) {
          return new ViewConversationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_conversation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDAILYSETOFLIKEITEM: {
        if ("layout/view_daily_set_of_like_item_0".equals(tag)) {
          return new ViewDailySetOfLikeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_daily_set_of_like_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDFOOTER: {
        if ("layout/view_feed_footer_0".equals(tag)) {
          return new ViewFeedFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDHEADER: {
        if ("layout/view_feed_header_0".equals(tag)) {
          return new ViewFeedHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_header is invalid. Received: " + tag);
      }
      // The view_feed_ cases from here on come in no_video, photo and video forms for several feed
      // kinds, and each form is a separate layout with its own binding class. The exact tag
      // comparison stops a view from one form being bound with another form's class.
      case  LAYOUT_VIEWFEEDHOTPICKNOVIDEO: {
        if ("layout/view_feed_hot_pick_no_video_0".equals(tag)) {
          return new ViewFeedHotPickNoVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_hot_pick_no_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDHOTPICKPHOTO: {
        if ("layout/view_feed_hot_pick_photo_0".equals(tag)) {
          return new ViewFeedHotPickPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_hot_pick_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDHOTPICKVIDEO: {
        if ("layout/view_feed_hot_pick_video_0".equals(tag)) {
          return new ViewFeedHotPickVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_hot_pick_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDMYFANNOVIDEO: {
        if ("layout/view_feed_my_fan_no_video_0".equals(tag)) {
          return new ViewFeedMyFanNoVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_my_fan_no_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDMYFANPHOTO: {
        if ("layout/view_feed_my_fan_photo_0".equals(tag)) {
          return new ViewFeedMyFanPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_my_fan_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDMYFANVIDEO: {
        if ("layout/view_feed_my_fan_video_0".equals(tag)) {
          return new ViewFeedMyFanVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_my_fan_video is invalid. Received: " + tag);
      }
      // view_feed_no_video (176) is the plain feed form, with no hot_pick, my_fan, online or
      // people_i_liked part in its name. Its tag is distinct from the other no_video tags even
      // though the endings match.
      case  LAYOUT_VIEWFEEDNOVIDEO: {
        if ("layout/view_feed_no_video_0".equals(tag)) {
          return new ViewFeedNoVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_no_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDONLINENOVIDEO: {
        if ("layout/view_feed_online_no_video_0".equals(tag)) {
          return new ViewFeedOnlineNoVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_online_no_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDONLINEPHOTO: {
        if ("layout/view_feed_online_photo_0".equals(tag)) {
          return new ViewFeedOnlinePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_online_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDONLINEVIDEO: {
        if ("layout/view_feed_online_video_0".equals(tag)) {
          return new ViewFeedOnlineVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_online_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDPEOPLEILIKEDNOVIDEO: {
        if ("layout/view_feed_people_i_liked_no_video_0".equals(tag)) {
          return new ViewFeedPeopleILikedNoVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_people_i_liked_no_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDPEOPLEILIKEDPHOTO: {
        if ("layout/view_feed_people_i_liked_photo_0".equals(tag)) {
          return new ViewFeedPeopleILikedPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_people_i_liked_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDPEOPLEILIKEDVIDEO: {
        if ("layout/view_feed_people_i_liked_video_0".equals(tag)) {
          return new ViewFeedPeopleILikedVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_people_i_liked_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDPHOTO: {
        if ("layout/view_feed_photo_0".equals(tag)) {
          return new ViewFeedPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDVIDEO: {
        if ("layout/view_feed_video_0".equals(tag)) {
          return new ViewFeedVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feed_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGDPR: {
        if ("layout/view_gdpr_0".equals(tag)) {
          return new ViewGdprBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gdpr is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGETCOINS: {
        if ("layout/view_get_coins_0".equals(tag)) {
          return new ViewGetCoinsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_get_coins is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINBOXNATIVEAD: {
        if ("layout/view_inbox_native_ad_0".equals(tag)) {
          return new ViewInboxNativeAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inbox_native_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINBOXPOWERACCOUNTADITEM: {
        if ("layout/view_inbox_power_account_ad_item_0".equals(tag)) {
          return new ViewInboxPowerAccountAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inbox_power_account_ad_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINBOXTABHIS: {
        if ("layout/view_inbox_tab_his_0".equals(tag)) {
          return new ViewInboxTabHisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inbox_tab_his is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINBOXTABMESSAGES: {
        if ("layout/view_inbox_tab_messages_0".equals(tag)) {
          return new ViewInboxTabMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inbox_tab_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINTRODUCEDESCRIPTION: {
        if ("layout/view_introduce_description_0".equals(tag)) {
          return new ViewIntroduceDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_introduce_description is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLINKACCOUNTPAGERITEM: {
        if ("layout/view_link_account_pager_item_0".equals(tag)) {
          return new ViewLinkAccountPagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_link_account_pager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEDIAPOPUPMENUWINDOW: {
        if ("layout/view_media_popup_menu_window_0".equals(tag)) {
          return new ViewMediaPopupMenuWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_media_popup_menu_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONITEM: {
        if ("layout/view_notification_item_0".equals(tag)) {
          return new ViewNotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONSALEEVENTITEM: {
        if ("layout/view_notification_sale_event_item_0".equals(tag)) {
          return new ViewNotificationSaleEventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_sale_event_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLACEDETAIL: {
        if ("layout/view_place_detail_0".equals(tag)) {
          return new ViewPlaceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_place_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWERACCOUNT: {
        if ("layout/view_power_account_0".equals(tag)) {
          return new ViewPowerAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_account is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWERACCOUNTFEATUREITEM: {
        if ("layout/view_power_account_feature_item_0".equals(tag)) {
          return new ViewPowerAccountFeatureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_account_feature_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWERACCOUNTFEATURETEXTITEM: {
        if ("layout/view_power_account_feature_text_item_0".equals(tag)) {
          return new ViewPowerAccountFeatureTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_account_feature_text_item is invalid. Received: " + tag);
      }
      // Internal number 200, the last case this method can receive: (200 - 1) / 50 = 3.
      case  LAYOUT_VIEWPOWERACCOUNTSUBSCRIPTIONITEM: {
        if ("layout/view_power_account_subscription_item_0".equals(tag)) {
          return new ViewPowerAccountSubscriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_account_subscription_item is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 151 to 200 has no case above. getDataBinder returns the null
    // as is.
    return null;
  }

  /**
   * Handles internal numbers 201 to 212, with room for new numbers up to 250 before a sixth method
   * would be needed.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked path: view_profile_property_item maps to 201, and (201 - 1) / 50 = 4 selects this
      // method. The tag must then be "layout/view_profile_property_item_0".
      case  LAYOUT_VIEWPROFILEPROPERTYITEM: {
        if ("layout/view_profile_property_item_0".equals(tag)) {
          return new ViewProfilePropertyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_property_item is invalid. Received: " + tag);
      }
      // view_profile_property_selectable_item and view_profile_property_selected_item share a long
      // prefix and differ at the end. Only an exact tag match selects the right binding.
      case  LAYOUT_VIEWPROFILEPROPERTYSELECTABLEITEM: {
        if ("layout/view_profile_property_selectable_item_0".equals(tag)) {
          return new ViewProfilePropertySelectableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_property_selectable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEPROPERTYSELECTEDITEM: {
        if ("layout/view_profile_property_selected_item_0".equals(tag)) {
          return new ViewProfilePropertySelectedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_property_selected_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEQUESTIONANSWERITEM: {
        if ("layout/view_profile_question_answer_item_0".equals(tag)) {
          return new ViewProfileQuestionAnswerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_question_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEQUESTIONITEM: {
        if ("layout/view_profile_question_item_0".equals(tag)) {
          return new ViewProfileQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREPORTUSERLISTITEM: {
        if ("layout/view_report_user_list_item_0".equals(tag)) {
          return new ViewReportUserListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_user_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSAFETYTIP: {
        if ("layout/view_safety_tip_0".equals(tag)) {
          return new ViewSafetyTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_safety_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSALEEVENTCAMPAIGNFEATUREITEM: {
        if ("layout/view_sale_event_campaign_feature_item_0".equals(tag)) {
          return new ViewSaleEventCampaignFeatureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sale_event_campaign_feature_item is invalid. Received: " + tag);
      }
      // The tag here is spelled "sayhi" with no separator, while the dialog layouts in method 1
      // use "say_hi". A tag copied from one naming style fails against the other.
      case  LAYOUT_VIEWSAYHIITEM: {
        if ("layout/view_sayhi_item_0".equals(tag)) {
          return new ViewSayhiItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sayhi_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSYSTEMMESSAGEITEM: {
        if ("layout/view_system_message_item_0".equals(tag)) {
          return new ViewSystemMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_system_message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSERMEDIAITEM: {
        if ("layout/view_user_media_item_0".equals(tag)) {
          return new ViewUserMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_media_item is invalid. Received: " + tag);
      }
      // Internal number 212, the highest in use, and so the last case any method currently holds.
      case  LAYOUT_VIEWUSERMEDIAPLACEHOLDERITEM: {
        if ("layout/view_user_media_placeholder_item_0".equals(tag)) {
          return new ViewUserMediaPlaceholderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_media_placeholder_item is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 201 to 250 has no case above. Numbers 213 to 250 would land
    // here until cases are added for them.
    return null;
  }

  /**
   * Resolves a single inflated root view to its binding. An unknown layoutId returns null without
   * touching the view. A known one requires a non-null tag and then delegates to one switch method
   * by number range. That method either returns the binding or throws when the tag names a
   * different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId missing from the table yields 0, for example a layout from one of the dependency
    // modules or a layout with no binding here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This single test filters out unknown layouts. Numbering from 1 guarantees that every known
    // layout passes it.
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of other
      // layouts never reach the null check below.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected tag string.
      // The method stops with a RuntimeException rather than passing null into the per-case
      // comparisons.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // the lookup is split into methods of 50 layouts each
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked examples of the routing: number 1 gives 0 / 50 = 0, number 50 gives 49 / 50 = 0,
      // number 51 gives 50 / 50 = 1, and number 212 gives 211 / 50 = 4. With numbers capped at
      // 212, the index stays between 0 and 4, and those are the only branches below.
      switch (methodIndex) {
        // Numbers 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 150.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Numbers 151 to 200.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Numbers 201 to 250, of which 201 to 212 are in use.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layouts not in INTERNAL_LAYOUT_ID_LOOKUP, and also when the method index has no
    // branch. Callers receive null in both cases.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It returns null for a null or empty array.
   * For a known layout it throws if the first view has no tag. Every other path, including a known
   * layout whose first view has a tag, ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array is tested before views[0] is read, so an empty array never causes an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views in the array are not inspected
      // here.
      final Object observedTag = views[0].getTag();
      // The check runs only for known layouts, so an untagged first view of an unknown layout
      // passes through to null.
      if (observedTag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to a layout resource id. Both a null tag and an unknown
   * tag return 0. Feeding a result from here into getDataBinder works because the values here are
   * the same resource ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this guard a null tag would simply miss and also
    // yield 0. The guard makes that outcome explicit and skips the map access.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here triggers its static initializer, so its 212
    // entries are built the first time a tag is resolved rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0. A found value is unboxed to the resource id, for
    // example "layout/dialog_matching_0" returns R.layout.dialog_matching, which getDataBinder
    // then maps to 51.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a binding id. Ids 0 to 4 have entries, and any other
   * id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so an id such as 5 or -1 yields null rather
    // than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one works alongside. A new list with new mapper instances is
   * built on each call, so callers can change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity 5 equals the number of mappers added below, so the list does not grow
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The data binding library's base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The Epoxy library's data binding mapper.
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    // The remaining three entries are mappers from other packages of the app. Layouts they own are
    // absent from INTERNAL_LAYOUT_ID_LOOKUP, so this mapper returns null for them.
    result.add(new com.mingle.global.DataBinderMapperImpl());
    result.add(new com.mingle.inbox.DataBinderMapperImpl());
    result.add(new com.mingle.sticker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the binding-id names. Its table is filled by a static initializer that runs
   * on first access, which happens on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five puts below. Keys are small binding ids and values are property
     * names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all", and ids 1 to 4 map to the names of bindable properties. The shown
      // code only reads this table after initialization.
      sKeys.put(0, "_all");
      sKeys.put(1, "description");
      sKeys.put(2, "iconVisible");
      sKeys.put(3, "onclickListener");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Nested holder for the tag-to-resource table used by getLayoutId. It is initialized on first
   * access, independently of INTERNAL_LAYOUT_ID_LOOKUP, so the two tables must be kept consistent
   * by hand.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 212 entries, one per LAYOUT_ constant. The constructor argument is the initial
     * capacity, and the map grows as needed if more entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(212);

    static {
      // The key is the exact tag string that the matching switch case compares against, including
      // the "layout/" prefix and "_0" suffix. A key spelled differently from its case's literal
      // would let getLayoutId resolve a tag that getDataBinder then rejects.
      sKeys.put("layout/activity_account_settings_0", com.innovate.KoreaSocial.R.layout.activity_account_settings);
      sKeys.put("layout/activity_banned_0", com.innovate.KoreaSocial.R.layout.activity_banned);
      sKeys.put("layout/activity_code_of_conduct_0", com.innovate.KoreaSocial.R.layout.activity_code_of_conduct);
      sKeys.put("layout/activity_country_selection_0", com.innovate.KoreaSocial.R.layout.activity_country_selection);
      sKeys.put("layout/activity_daily_set_of_likes_0", com.innovate.KoreaSocial.R.layout.activity_daily_set_of_likes);
      sKeys.put("layout/activity_feed_filter_0", com.innovate.KoreaSocial.R.layout.activity_feed_filter);
      sKeys.put("layout/activity_feed_profile_0", com.innovate.KoreaSocial.R.layout.activity_feed_profile);
      sKeys.put("layout/activity_feed_profile_medias_0", com.innovate.KoreaSocial.R.layout.activity_feed_profile_medias);
      sKeys.put("layout/activity_forgot_password_0", com.innovate.KoreaSocial.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_get_coins_0", com.innovate.KoreaSocial.R.layout.activity_get_coins);
      sKeys.put("layout/activity_inbox_blocked_users_0", com.innovate.KoreaSocial.R.layout.activity_inbox_blocked_users);
      sKeys.put("layout/activity_inbox_conversation_0", com.innovate.KoreaSocial.R.layout.activity_inbox_conversation);
      sKeys.put("layout/activity_input_location_0", com.innovate.KoreaSocial.R.layout.activity_input_location);
      sKeys.put("layout/activity_invite_friend_0", com.innovate.KoreaSocial.R.layout.activity_invite_friend);
      sKeys.put("layout/activity_language_setting_0", com.innovate.KoreaSocial.R.layout.activity_language_setting);
      sKeys.put("layout/activity_login_0", com.innovate.KoreaSocial.R.layout.activity_login);
      sKeys.put("layout/activity_media_viewer_0", com.innovate.KoreaSocial.R.layout.activity_media_viewer);
      sKeys.put("layout/activity_medias_guidelines_0", com.innovate.KoreaSocial.R.layout.activity_medias_guidelines);
      sKeys.put("layout/activity_my_fans_0", com.innovate.KoreaSocial.R.layout.activity_my_fans);
      sKeys.put("layout/activity_notifications_0", com.innovate.KoreaSocial.R.layout.activity_notifications);
      sKeys.put("layout/activity_people_i_liked_0", com.innovate.KoreaSocial.R.layout.activity_people_i_liked);
      sKeys.put("layout/activity_place_search_0", com.innovate.KoreaSocial.R.layout.activity_place_search);
      sKeys.put("layout/activity_power_account_0", com.innovate.KoreaSocial.R.layout.activity_power_account);
      sKeys.put("layout/activity_power_account_policy_0", com.innovate.KoreaSocial.R.layout.activity_power_account_policy);
      sKeys.put("layout/activity_preview_media_0", com.innovate.KoreaSocial.R.layout.activity_preview_media);
      sKeys.put("layout/activity_privacy_policy_0", com.innovate.KoreaSocial.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_profile_edit_0", com.innovate.KoreaSocial.R.layout.activity_profile_edit);
      sKeys.put("layout/activity_push_notification_config_0", com.innovate.KoreaSocial.R.layout.activity_push_notification_config);
      sKeys.put("layout/activity_random_reward_0", com.innovate.KoreaSocial.R.layout.activity_random_reward);
      sKeys.put("layout/activity_reset_password_0", com.innovate.KoreaSocial.R.layout.activity_reset_password);
      sKeys.put("layout/activity_safety_hub_0", com.innovate.KoreaSocial.R.layout.activity_safety_hub);
      sKeys.put("layout/activity_sign_up_0", com.innovate.KoreaSocial.R.layout.activity_sign_up);
      sKeys.put("layout/activity_signup_info_0", com.innovate.KoreaSocial.R.layout.activity_signup_info);
      sKeys.put("layout/activity_splash_screen_0", com.innovate.KoreaSocial.R.layout.activity_splash_screen);
      sKeys.put("layout/activity_term_conditions_0", com.innovate.KoreaSocial.R.layout.activity_term_conditions);
      sKeys.put("layout/activity_tutorial_0", com.innovate.KoreaSocial.R.layout.activity_tutorial);
      sKeys.put("layout/activity_verify_account_0", com.innovate.KoreaSocial.R.layout.activity_verify_account);
      sKeys.put("layout/activity_verify_photo_0", com.innovate.KoreaSocial.R.layout.activity_verify_photo);
      sKeys.put("layout/activity_web_view_0", com.innovate.KoreaSocial.R.layout.activity_web_view);
      sKeys.put("layout/activity_who_viewed_me_0", com.innovate.KoreaSocial.R.layout.activity_who_viewed_me);
      // Same tag string as the app_bar_main case in method 0. The value R.layout.app_bar_main maps
      // to 41 there.
      sKeys.put("layout/app_bar_main_0", com.innovate.KoreaSocial.R.layout.app_bar_main);
      sKeys.put("layout/dialog_change_password_success_0", com.innovate.KoreaSocial.R.layout.dialog_change_password_success);
      sKeys.put("layout/dialog_common_error_layout_0", com.innovate.KoreaSocial.R.layout.dialog_common_error_layout);
      sKeys.put("layout/dialog_confirm_0", com.innovate.KoreaSocial.R.layout.dialog_confirm);
      sKeys.put("layout/dialog_delete_account_0", com.innovate.KoreaSocial.R.layout.dialog_delete_account);
      sKeys.put("layout/dialog_encountered_0", com.innovate.KoreaSocial.R.layout.dialog_encountered);
      sKeys.put("layout/dialog_feed_user_status_0", com.innovate.KoreaSocial.R.layout.dialog_feed_user_status);
      sKeys.put("layout/dialog_flash_message_preview_0", com.innovate.KoreaSocial.R.layout.dialog_flash_message_preview);
      sKeys.put("layout/dialog_free_chat_confirm_0", com.innovate.KoreaSocial.R.layout.dialog_free_chat_confirm);
      sKeys.put("layout/dialog_login_bonus_0", com.innovate.KoreaSocial.R.layout.dialog_login_bonus);
      sKeys.put("layout/dialog_matching_0", com.innovate.KoreaSocial.R.layout.dialog_matching);
      sKeys.put("layout/dialog_multi_say_hi_0", com.innovate.KoreaSocial.R.layout.dialog_multi_say_hi);
      sKeys.put("layout/dialog_out_of_coin_0", com.innovate.KoreaSocial.R.layout.dialog_out_of_coin);
      sKeys.put("layout/dialog_photos_viewpager_0", com.innovate.KoreaSocial.R.layout.dialog_photos_viewpager);
      sKeys.put("layout/dialog_prevent_upload_media_0", com.innovate.KoreaSocial.R.layout.dialog_prevent_upload_media);
      sKeys.put("layout/dialog_question_and_answer_0", com.innovate.KoreaSocial.R.layout.dialog_question_and_answer);
      sKeys.put("layout/dialog_question_select_0", com.innovate.KoreaSocial.R.layout.dialog_question_select);
      sKeys.put("layout/dialog_random_offer_discount_expired_0", com.innovate.KoreaSocial.R.layout.dialog_random_offer_discount_expired);
      sKeys.put("layout/dialog_remind_info_0", com.innovate.KoreaSocial.R.layout.dialog_remind_info);
      sKeys.put("layout/dialog_require_about_0", com.innovate.KoreaSocial.R.layout.dialog_require_about);
      sKeys.put("layout/dialog_require_education_0", com.innovate.KoreaSocial.R.layout.dialog_require_education);
      sKeys.put("layout/dialog_require_email_0", com.innovate.KoreaSocial.R.layout.dialog_require_email);
      sKeys.put("layout/dialog_require_media_0", com.innovate.KoreaSocial.R.layout.dialog_require_media);
      sKeys.put("layout/dialog_require_personality_0", com.innovate.KoreaSocial.R.layout.dialog_require_personality);
      sKeys.put("layout/dialog_require_profession_0", com.innovate.KoreaSocial.R.layout.dialog_require_profession);
      sKeys.put("layout/dialog_require_zodiac_0", com.innovate.KoreaSocial.R.layout.dialog_require_zodiac);
      sKeys.put("layout/dialog_retry_0", com.innovate.KoreaSocial.R.layout.dialog_retry);
      sKeys.put("layout/dialog_rewarded_video_outofcoins_0", com.innovate.KoreaSocial.R.layout.dialog_rewarded_video_outofcoins);
      sKeys.put("layout/dialog_sale_event_campaign_0", com.innovate.KoreaSocial.R.layout.dialog_sale_event_campaign);
      sKeys.put("layout/dialog_say_hi_confirm_0", com.innovate.KoreaSocial.R.layout.dialog_say_hi_confirm);
      sKeys.put("layout/dialog_say_hi_reward_0", com.innovate.KoreaSocial.R.layout.dialog_say_hi_reward);
      sKeys.put("layout/dialog_simple_0", com.innovate.KoreaSocial.R.layout.dialog_simple);
      sKeys.put("layout/dialog_test_mode_0", com.innovate.KoreaSocial.R.layout.dialog_test_mode);
      sKeys.put("layout/dialog_under_maintenance_0", com.innovate.KoreaSocial.R.layout.dialog_under_maintenance);
      sKeys.put("layout/dialog_unlock_fan_confirm_0", com.innovate.KoreaSocial.R.layout.dialog_unlock_fan_confirm);
      sKeys.put("layout/dialog_unlock_viewed_me_confirm_0", com.innovate.KoreaSocial.R.layout.dialog_unlock_viewed_me_confirm);
      sKeys.put("layout/dialog_unmatch_explanation_0", com.innovate.KoreaSocial.R.layout.dialog_unmatch_explanation);
      sKeys.put("layout/dialog_warning_info_0", com.innovate.KoreaSocial.R.layout.dialog_warning_info);
      // The key keeps the resource's real name, forgot_email_sent_dialog, and not a
      // dialog_-prefixed form, so it matches the literal in that layout's case.
      sKeys.put("layout/forgot_email_sent_dialog_0", com.innovate.KoreaSocial.R.layout.forgot_email_sent_dialog);
      sKeys.put("layout/fragment_account_settings_0", com.innovate.KoreaSocial.R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_ad_overlay_dialog_0", com.innovate.KoreaSocial.R.layout.fragment_ad_overlay_dialog);
      sKeys.put("layout/fragment_ai_about_me_generator_0", com.innovate.KoreaSocial.R.layout.fragment_ai_about_me_generator);
      sKeys.put("layout/fragment_ai_icebreaker_generator_0", com.innovate.KoreaSocial.R.layout.fragment_ai_icebreaker_generator);
      sKeys.put("layout/fragment_camera_0", com.innovate.KoreaSocial.R.layout.fragment_camera);
      sKeys.put("layout/fragment_camera_verify_photo_0", com.innovate.KoreaSocial.R.layout.fragment_camera_verify_photo);
      sKeys.put("layout/fragment_change_password_0", com.innovate.KoreaSocial.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_cs_bad_feedback_0", com.innovate.KoreaSocial.R.layout.fragment_cs_bad_feedback);
      sKeys.put("layout/fragment_cs_feedback_0", com.innovate.KoreaSocial.R.layout.fragment_cs_feedback);
      sKeys.put("layout/fragment_cs_happy_feedback_0", com.innovate.KoreaSocial.R.layout.fragment_cs_happy_feedback);
      sKeys.put("layout/fragment_feed_filter_0", com.innovate.KoreaSocial.R.layout.fragment_feed_filter);
      sKeys.put("layout/fragment_feed_profile_0", com.innovate.KoreaSocial.R.layout.fragment_feed_profile);
      sKeys.put("layout/fragment_feed_profile_media_item_0", com.innovate.KoreaSocial.R.layout.fragment_feed_profile_media_item);
      sKeys.put("layout/fragment_forgot_password_0", com.innovate.KoreaSocial.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_inbox_0", com.innovate.KoreaSocial.R.layout.fragment_inbox);
      sKeys.put("layout/fragment_inbox_blocked_users_0", com.innovate.KoreaSocial.R.layout.fragment_inbox_blocked_users);
      sKeys.put("layout/fragment_inbox_charm_0", com.innovate.KoreaSocial.R.layout.fragment_inbox_charm);
      sKeys.put("layout/fragment_inbox_conversation_0", com.innovate.KoreaSocial.R.layout.fragment_inbox_conversation);
      sKeys.put("layout/fragment_inbox_conversations_0", com.innovate.KoreaSocial.R.layout.fragment_inbox_conversations);
      sKeys.put("layout/fragment_input_location_0", com.innovate.KoreaSocial.R.layout.fragment_input_location);
      sKeys.put("layout/fragment_location_enable_dialog_0", com.innovate.KoreaSocial.R.layout.fragment_location_enable_dialog);
      sKeys.put("layout/fragment_login_0", com.innovate.KoreaSocial.R.layout.fragment_login);
      sKeys.put("layout/fragment_me_0", com.innovate.KoreaSocial.R.layout.fragment_me);
      sKeys.put("layout/fragment_meet_0", com.innovate.KoreaSocial.R.layout.fragment_meet);
      sKeys.put("layout/fragment_meet_cards_0", com.innovate.KoreaSocial.R.layout.fragment_meet_cards);
      sKeys.put("layout/fragment_name_age_selection_0", com.innovate.KoreaSocial.R.layout.fragment_name_age_selection);
      // fragment_notification and fragment_notifications have separate keys here. Each key returns
      // its own resource id, and each id leads to its own case.
      sKeys.put("layout/fragment_notification_0", com.innovate.KoreaSocial.R.layout.fragment_notification);
      sKeys.put("layout/fragment_notifications_0", com.innovate.KoreaSocial.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_photo_review_0", com.innovate.KoreaSocial.R.layout.fragment_photo_review);
      sKeys.put("layout/fragment_place_search_0", com.innovate.KoreaSocial.R.layout.fragment_place_search);
      sKeys.put("layout/fragment_profile_edit_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit);
      sKeys.put("layout/fragment_profile_edit_basics_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit_basics);
      sKeys.put("layout/fragment_profile_edit_general_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit_general);
      sKeys.put("layout/fragment_profile_edit_interest_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit_interest);
      sKeys.put("layout/fragment_profile_edit_languages_i_know_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit_languages_i_know);
      sKeys.put("layout/fragment_profile_edit_lifestyle_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit_lifestyle);
      sKeys.put("layout/fragment_profile_edit_relationship_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit_relationship);
      sKeys.put("layout/fragment_profile_edit_religion_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit_religion);
      sKeys.put("layout/fragment_profile_edit_tag_0", com.innovate.KoreaSocial.R.layout.fragment_profile_edit_tag);
      sKeys.put("layout/fragment_profile_media_0", com.innovate.KoreaSocial.R.layout.fragment_profile_media);
      sKeys.put("layout/fragment_profile_medias_action_0", com.innovate.KoreaSocial.R.layout.fragment_profile_medias_action);
      sKeys.put("layout/fragment_push_notification_config_0", com.innovate.KoreaSocial.R.layout.fragment_push_notification_config);
      sKeys.put("layout/fragment_random_reward_0", com.innovate.KoreaSocial.R.layout.fragment_random_reward);
      sKeys.put("layout/fragment_set_password_0", com.innovate.KoreaSocial.R.layout.fragment_set_password);
      sKeys.put("layout/fragment_signup_info_0", com.innovate.KoreaSocial.R.layout.fragment_signup_info);
      sKeys.put("layout/fragment_unlock_success_0", com.innovate.KoreaSocial.R.layout.fragment_unlock_success);
      sKeys.put("layout/fragment_upload_photo_dialog_0", com.innovate.KoreaSocial.R.layout.fragment_upload_photo_dialog);
      sKeys.put("layout/fragment_verify_photo_0", com.innovate.KoreaSocial.R.layout.fragment_verify_photo);
      sKeys.put("layout/fragment_video_review_0", com.innovate.KoreaSocial.R.layout.fragment_video_review);
      // The key uses the fragment's spelling "fragment_webview", which differs from the activity's
      // "activity_web_view" key above. Each spelling resolves to its own resource id.
      sKeys.put("layout/fragment_webview_0", com.innovate.KoreaSocial.R.layout.fragment_webview);
      sKeys.put("layout/fragment_who_online_0", com.innovate.KoreaSocial.R.layout.fragment_who_online);
      sKeys.put("layout/layout_encounter_fragment_0", com.innovate.KoreaSocial.R.layout.layout_encounter_fragment);
      sKeys.put("layout/layout_ice_break_item_0", com.innovate.KoreaSocial.R.layout.layout_ice_break_item);
      sKeys.put("layout/layout_inbox_encounter_0", com.innovate.KoreaSocial.R.layout.layout_inbox_encounter);
      sKeys.put("layout/layout_inbox_encounter_collapsed_0", com.innovate.KoreaSocial.R.layout.layout_inbox_encounter_collapsed);
      sKeys.put("layout/layout_inbox_reminded_0", com.innovate.KoreaSocial.R.layout.layout_inbox_reminded);
      sKeys.put("layout/layout_inbox_source_0", com.innovate.KoreaSocial.R.layout.layout_inbox_source);
      sKeys.put("layout/layout_logout_confirm_0", com.innovate.KoreaSocial.R.layout.layout_logout_confirm);
      sKeys.put("layout/layout_media_item_0", com.innovate.KoreaSocial.R.layout.layout_media_item);
      sKeys.put("layout/layout_meet_card_tutorial_0", com.innovate.KoreaSocial.R.layout.layout_meet_card_tutorial);
      sKeys.put("layout/layout_mode_item_0", com.innovate.KoreaSocial.R.layout.layout_mode_item);
      sKeys.put("layout/layout_native_ad_grid_0", com.innovate.KoreaSocial.R.layout.layout_native_ad_grid);
      sKeys.put("layout/layout_native_ad_profile_full_0", com.innovate.KoreaSocial.R.layout.layout_native_ad_profile_full);
      sKeys.put("layout/layout_newface_item_0", com.innovate.KoreaSocial.R.layout.layout_newface_item);
      sKeys.put("layout/layout_power_account_expired_0", com.innovate.KoreaSocial.R.layout.layout_power_account_expired);
      sKeys.put("layout/layout_power_account_package_0", com.innovate.KoreaSocial.R.layout.layout_power_account_package);
      sKeys.put("layout/layout_power_account_retry_0", com.innovate.KoreaSocial.R.layout.layout_power_account_retry);
      sKeys.put("layout/layout_public_profile_required_0", com.innovate.KoreaSocial.R.layout.layout_public_profile_required);
      sKeys.put("layout/layout_sale_event_campaign_card_0", com.innovate.KoreaSocial.R.layout.layout_sale_event_campaign_card);
      sKeys.put("layout/layout_set_password_confirm_0", com.innovate.KoreaSocial.R.layout.layout_set_password_confirm);
      // The last key whose resource maps to a number in method 2's range (150). The entries that
      // follow map to method 3 and then method 4.
      sKeys.put("layout/layout_successfully_purchase_pa_dialog_0", com.innovate.KoreaSocial.R.layout.layout_successfully_purchase_pa_dialog);
      sKeys.put("layout/layout_upgrade_account_looking_for_countries_0", com.innovate.KoreaSocial.R.layout.layout_upgrade_account_looking_for_countries);
      sKeys.put("layout/layout_verify_photo_explanation_0", com.innovate.KoreaSocial.R.layout.layout_verify_photo_explanation);
      sKeys.put("layout/meet_skeleton_view_0", com.innovate.KoreaSocial.R.layout.meet_skeleton_view);
      sKeys.put("layout/photo_fragment_0", com.innovate.KoreaSocial.R.layout.photo_fragment);
      sKeys.put("layout/top_sheet_dialog_0", com.innovate.KoreaSocial.R.layout.top_sheet_dialog);
      // The tag keeps the full resource name, so only "layout/tw_checkable_country_item_0"
      // resolves to this layout.
      sKeys.put("layout/tw_checkable_country_item_0", com.innovate.KoreaSocial.R.layout.tw_checkable_country_item);
      sKeys.put("layout/view_ai_keyword_item_0", com.innovate.KoreaSocial.R.layout.view_ai_keyword_item);
      sKeys.put("layout/view_ai_suggestion_active_item_0", com.innovate.KoreaSocial.R.layout.view_ai_suggestion_active_item);
      sKeys.put("layout/view_ai_suggestion_item_0", com.innovate.KoreaSocial.R.layout.view_ai_suggestion_item);
      sKeys.put("layout/view_app_bar_layout_0", com.innovate.KoreaSocial.R.layout.view_app_bar_layout);
      sKeys.put("layout/view_blocked_user_item_0", com.innovate.KoreaSocial.R.layout.view_blocked_user_item);
      sKeys.put("layout/view_charm_item_0", com.innovate.KoreaSocial.R.layout.view_charm_item);
      sKeys.put("layout/view_coin_item_0", com.innovate.KoreaSocial.R.layout.view_coin_item);
      sKeys.put("layout/view_coin_item_dialog_0", com.innovate.KoreaSocial.R.layout.view_coin_item_dialog);
      sKeys.put("layout/view_content_main_0", com.innovate.KoreaSocial.R.layout.view_content_main);
      sKeys.put("layout/view_conversation_item_0", com.innovate.KoreaSocial.R.layout.view_conversation_item);
      sKeys.put("layout/view_daily_set_of_like_item_0", com.innovate.KoreaSocial.R.layout.view_daily_set_of_like_item);
      sKeys.put("layout/view_feed_footer_0", com.innovate.KoreaSocial.R.layout.view_feed_footer);
      sKeys.put("layout/view_feed_header_0", com.innovate.KoreaSocial.R.layout.view_feed_header);
      sKeys.put("layout/view_feed_hot_pick_no_video_0", com.innovate.KoreaSocial.R.layout.view_feed_hot_pick_no_video);
      sKeys.put("layout/view_feed_hot_pick_photo_0", com.innovate.KoreaSocial.R.layout.view_feed_hot_pick_photo);
      sKeys.put("layout/view_feed_hot_pick_video_0", com.innovate.KoreaSocial.R.layout.view_feed_hot_pick_video);
      sKeys.put("layout/view_feed_my_fan_no_video_0", com.innovate.KoreaSocial.R.layout.view_feed_my_fan_no_video);
      sKeys.put("layout/view_feed_my_fan_photo_0", com.innovate.KoreaSocial.R.layout.view_feed_my_fan_photo);
      sKeys.put("layout/view_feed_my_fan_video_0", com.innovate.KoreaSocial.R.layout.view_feed_my_fan_video);
      sKeys.put("layout/view_feed_no_video_0", com.innovate.KoreaSocial.R.layout.view_feed_no_video);
      sKeys.put("layout/view_feed_online_no_video_0", com.innovate.KoreaSocial.R.layout.view_feed_online_no_video);
      sKeys.put("layout/view_feed_online_photo_0", com.innovate.KoreaSocial.R.layout.view_feed_online_photo);
      sKeys.put("layout/view_feed_online_video_0", com.innovate.KoreaSocial.R.layout.view_feed_online_video);
      sKeys.put("layout/view_feed_people_i_liked_no_video_0", com.innovate.KoreaSocial.R.layout.view_feed_people_i_liked_no_video);
      sKeys.put("layout/view_feed_people_i_liked_photo_0", com.innovate.KoreaSocial.R.layout.view_feed_people_i_liked_photo);
      sKeys.put("layout/view_feed_people_i_liked_video_0", com.innovate.KoreaSocial.R.layout.view_feed_people_i_liked_video);
      sKeys.put("layout/view_feed_photo_0", com.innovate.KoreaSocial.R.layout.view_feed_photo);
      sKeys.put("layout/view_feed_video_0", com.innovate.KoreaSocial.R.layout.view_feed_video);
      sKeys.put("layout/view_gdpr_0", com.innovate.KoreaSocial.R.layout.view_gdpr);
      sKeys.put("layout/view_get_coins_0", com.innovate.KoreaSocial.R.layout.view_get_coins);
      sKeys.put("layout/view_inbox_native_ad_0", com.innovate.KoreaSocial.R.layout.view_inbox_native_ad);
      sKeys.put("layout/view_inbox_power_account_ad_item_0", com.innovate.KoreaSocial.R.layout.view_inbox_power_account_ad_item);
      sKeys.put("layout/view_inbox_tab_his_0", com.innovate.KoreaSocial.R.layout.view_inbox_tab_his);
      sKeys.put("layout/view_inbox_tab_messages_0", com.innovate.KoreaSocial.R.layout.view_inbox_tab_messages);
      sKeys.put("layout/view_introduce_description_0", com.innovate.KoreaSocial.R.layout.view_introduce_description);
      sKeys.put("layout/view_link_account_pager_item_0", com.innovate.KoreaSocial.R.layout.view_link_account_pager_item);
      sKeys.put("layout/view_media_popup_menu_window_0", com.innovate.KoreaSocial.R.layout.view_media_popup_menu_window);
      sKeys.put("layout/view_notification_item_0", com.innovate.KoreaSocial.R.layout.view_notification_item);
      sKeys.put("layout/view_notification_sale_event_item_0", com.innovate.KoreaSocial.R.layout.view_notification_sale_event_item);
      sKeys.put("layout/view_place_detail_0", com.innovate.KoreaSocial.R.layout.view_place_detail);
      sKeys.put("layout/view_power_account_0", com.innovate.KoreaSocial.R.layout.view_power_account);
      sKeys.put("layout/view_power_account_feature_item_0", com.innovate.KoreaSocial.R.layout.view_power_account_feature_item);
      sKeys.put("layout/view_power_account_feature_text_item_0", com.innovate.KoreaSocial.R.layout.view_power_account_feature_text_item);
      sKeys.put("layout/view_power_account_subscription_item_0", com.innovate.KoreaSocial.R.layout.view_power_account_subscription_item);
      sKeys.put("layout/view_profile_property_item_0", com.innovate.KoreaSocial.R.layout.view_profile_property_item);
      sKeys.put("layout/view_profile_property_selectable_item_0", com.innovate.KoreaSocial.R.layout.view_profile_property_selectable_item);
      sKeys.put("layout/view_profile_property_selected_item_0", com.innovate.KoreaSocial.R.layout.view_profile_property_selected_item);
      sKeys.put("layout/view_profile_question_answer_item_0", com.innovate.KoreaSocial.R.layout.view_profile_question_answer_item);
      sKeys.put("layout/view_profile_question_item_0", com.innovate.KoreaSocial.R.layout.view_profile_question_item);
      sKeys.put("layout/view_report_user_list_item_0", com.innovate.KoreaSocial.R.layout.view_report_user_list_item);
      sKeys.put("layout/view_safety_tip_0", com.innovate.KoreaSocial.R.layout.view_safety_tip);
      sKeys.put("layout/view_sale_event_campaign_feature_item_0", com.innovate.KoreaSocial.R.layout.view_sale_event_campaign_feature_item);
      // The key spells "sayhi" as one word, matching the view_sayhi_item resource name and its
      // case in method 4, unlike the "say_hi" dialog keys earlier.
      sKeys.put("layout/view_sayhi_item_0", com.innovate.KoreaSocial.R.layout.view_sayhi_item);
      sKeys.put("layout/view_system_message_item_0", com.innovate.KoreaSocial.R.layout.view_system_message_item);
      sKeys.put("layout/view_user_media_item_0", com.innovate.KoreaSocial.R.layout.view_user_media_item);
      // The final key maps to the resource whose internal number is 212, which completes a
      // one-to-one pairing between these tags, the INTERNAL_LAYOUT_ID_LOOKUP entries and the
      // switch cases.
      sKeys.put("layout/view_user_media_placeholder_item_0", com.innovate.KoreaSocial.R.layout.view_user_media_placeholder_item);
    }
  }
}
