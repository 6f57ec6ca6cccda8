// Early event bridge, run when a page starts loading: reports each touch to the app through the
// dpsWebView interface, with whether the page itself takes the touch (the main bridge tells).
(function () {
  if (window.dpsEventBridge) {
    return;
  }
  var bridge = window.dpsEventBridge = {
    takesTouch: function (event, touch, deltaX, deltaY) {
      return false;
    }
  };
  var takenByPage = false;
  var lastX = 0;
  var lastY = 0;
  function report (event) {
    var touch = event.changedTouches[0];
    var x = Math.round(touch.clientX);
    var y = Math.round(touch.clientY);
    if (event.type == 'touchstart') {
      takenByPage = false;
      lastX = x;
      lastY = y;
    }
    if (event.type == 'touchstart' || event.type == 'touchmove') {
      takenByPage = takenByPage || bridge.takesTouch(event, touch, lastX - x, lastY - y);
      lastX = x;
      lastY = y;
    }
    dpsWebView.jsEvent(event.type, x, y, Math.round(touch.screenX), Math.round(touch.screenY), takenByPage);
  }
  ['touchstart', 'touchmove', 'touchend', 'touchcancel'].forEach(function (type) {
    document.addEventListener(type, report, true);
  });
})();
