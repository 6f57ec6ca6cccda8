// Main event bridge, run when a page has loaded: a touch is taken by the page when it starts on
// an element the DOM walk marked as scrolling its own content. On API 15, where the app cannot
// tell by itself, each move also asks the app whether the web view can scroll that way.
(function () {
  var isApi15 = VALUE_FROM_JAVA__IS_API_15;
  var bridge = window.dpsEventBridge;
  if (!bridge) {
    return;
  }
  bridge.takesTouch = function (event, touch, deltaX, deltaY) {
    if (isApi15 && event.type == 'touchmove' &&
        dpsWebView.api15CanScroll(deltaX, deltaY, Math.round(touch.clientX), Math.round(touch.clientY))) {
      return true;
    }
    for (var node = event.target; node && node.hasAttribute; node = node.parentNode) {
      if (node.hasAttribute('data-dps-scrolls')) {
        return true;
      }
    }
    return false;
  };
})();
